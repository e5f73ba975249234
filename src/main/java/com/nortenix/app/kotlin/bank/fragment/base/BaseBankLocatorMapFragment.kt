/*
 * Shows bank ATMs or branches as clustered pins on a Google map, with a bottom-sheet list kept in
 * step with the pins. Once the view exists, the map is requested asynchronously and the bottom
 * sheet and list are wired to the shared view model's branch list. Each successful list result
 * fills the adapter and, after a delay, places cluster items on the map. onMapReady builds the
 * cluster manager with per-bank pin icons and starts observing location; each location fix clears
 * the list and the view model's cached branches, calls the subclass hook, and recentres the
 * camera. Tapping a pin scrolls the list to the matching entry, and tapping a list entry either
 * opens directions or goes to the subclass's onNext.
 */
package com.nortenix.app.kotlin.bank.fragment.base

import pub.devrel.easypermissions.EasyPermissions
import com.nortenix.common.reObserve

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.nortenix.app.R
import com.nortenix.app.kotlin.bank.BankLocatorActivity
import com.nortenix.app.kotlin.bank.adapter.items.ATMItem
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.app.kotlin.bank.viewmodel.ATMClusterItem
import com.nortenix.app.kotlin.bank.viewmodel.AtmBranchesViewModel
import com.nortenix.common.NorteNixLocationProvider
import com.nortenix.common.enums.BankCode
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Subclasses supply onLocationPermissionGranted, called on each usable location fix, and onNext,
 * called for a normal tap on a list entry.
 */
abstract class BaseBankLocatorMapFragment : BaseFragment(), OnMapReadyCallback , OnItemClickListener,GoogleMap.OnMarkerClickListener {

    companion object {

        val TAG: String = BaseBankLocatorMapFragment::class.java.simpleName

        /**
         * Camera moves use this zoom; addItemsToMap first moves to 15 and then animates to 15.01.
         */
        const val DEFAULT_ZOOM = 15f

    }

    /**
     * Null until onMapReady; every use goes through ?., so calls made earlier do nothing to the
     * map.
     */
    internal var map: GoogleMap? = null

    private var mapFragment: SupportMapFragment? = null

    /**
     * Created in onMapReady; until then addItemsToMap adds no pins.
     */
    private var mClusterManager: ClusterManager<ATMClusterItem>? = null

    internal var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Set only from successful, non-empty list results, in the same order as the adapter's items,
     * so an index found here is also an adapter position.
     */
    internal var listOfLocations : List<ATMBranchModel>? = null

    /**
     * Obtained with Koin's sharedViewModel, so it is the activity-scoped instance rather than one
     * per fragment.
     */
    internal val atmBranchesViewModel by sharedViewModel<AtmBranchesViewModel>()

    internal var adapter = GroupAdapter<ViewHolder>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_load_money_near_by_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the layout has no SupportMapFragment with id map.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later, so the list can arrive before or after the map.
        mapFragment?.getMapAsync(this)
        setupBottomSheet()
    }


    private fun setupBottomSheet() {
        // Any type other than "ATM", including null when the activity is not a
        // BankLocatorActivity, switches the title to branches.
        if((activity as? BankLocatorActivity)?.type != "ATM"){
            view?.findViewById<TextView>(R.id.bottomsheetTitle)?.setText("Nearby Branches")
        }
         // The !! throws if the layout lacks bottom_sheet; hideable lets the sheet be swiped to
         // STATE_HIDDEN, the one state that brings back the full-list button.
         bottomSheetBehavior = BottomSheetBehavior.from(view?.findViewById<View>(R.id.bottom_sheet)!!)
         bottomSheetBehavior?.peekHeight =  (resources.getDimension(R.dimen._200sdp)).toInt()
         bottomSheetBehavior?.isHideable = true

        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Fades the handle and button as the sheet opens: offset 0 (collapsed) gives
                    // alpha 1, and offset 0.5 gives 0.5.
                    view?.findViewById<ImageView>(R.id.imgSlide)?.alpha = 1 - slideOffset
                    view?.findViewById<Button>(R.id.btnShowFullList)?.alpha = 1 - slideOffset
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {

                    // Expanded hides both controls, collapsed restores only the handle, and hidden
                    // restores only the button; dragging and settling states change nothing here.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            TransitionManager.beginDelayedTransition(bottomSheet as ViewGroup, null)
                            view?.findViewById<ImageView>(R.id.imgSlide)?.visibility = View.GONE
                            view?.findViewById<Button>(R.id.btnShowFullList)?.visibility = View.GONE
                        }
                        BottomSheetBehavior.STATE_COLLAPSED ->{
                            TransitionManager.beginDelayedTransition(bottomSheet as ViewGroup, null)
                            view?.findViewById<ImageView>(R.id.imgSlide)?.visibility = View.VISIBLE
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            TransitionManager.beginDelayedTransition(bottomSheet as ViewGroup, null)
                            view?.findViewById<Button>(R.id.btnShowFullList)?.visibility = View.VISIBLE
                        }
                    }
                }

            })
        view?.findViewById<Button>(R.id.btnShowFullList)?.setOnClickListener {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        setupRecyclerView()

    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap?) {
        googleMap?.apply {
            map = this

            // Location fixes go to locationObserver, scoped to this fragment.
            reObserve(NorteNixLocationProvider.locationLiveData, this@BaseBankLocatorMapFragment, locationObserver)
            // Initialize the manager with the context and the map.
            mClusterManager = ClusterManager(activity, this)

            mClusterManager?.renderer = object : DefaultClusterRenderer<ATMClusterItem>(requireContext(), this, mClusterManager)
            {
                override fun onBeforeClusterItemRendered(item: ATMClusterItem, markerOptions: MarkerOptions) {

                    // Skips icon work once the fragment is detached, since resources and activity
                    // need an attached fragment.
                    if (!isAdded) return
                    // A null code is looked up as "NONE"; valueOf throws for any name the enum
                    // does not declare. Each bank has an ATM pin and a branch pin, chosen by the
                    // activity's type.
                    val icon = when(BankCode.valueOf(item?.bankCode ?: "NONE")) {
                        BankCode.HABB -> {
                            if((activity as? BankLocatorActivity)?.type == "ATM")
                            BitmapFactory.decodeResource(resources, R.drawable.atm_habb_pin)
                            else BitmapFactory.decodeResource(resources, R.drawable.branch_habb_pin)
                        }
                        BankCode.MEZN ->{
                            if((activity as? BankLocatorActivity)?.type == "ATM")
                                BitmapFactory.decodeResource(resources, R.drawable.atm_mezn_pin)
                            else  BitmapFactory.decodeResource(resources, R.drawable.branch_mezn_pin)}
                        BankCode.AKBL ->{
                            if((activity as? BankLocatorActivity)?.type == "ATM")
                                BitmapFactory.decodeResource(resources, R.drawable.atm_akbl_pin)
                            else  BitmapFactory.decodeResource(resources, R.drawable.branch_akbl_pin)}
                        else -> {
                            if((activity as? BankLocatorActivity)?.type == "ATM")
                                BitmapFactory.decodeResource(resources, R.drawable.atm_pin)
                            else  BitmapFactory.decodeResource(resources, R.drawable.branch_pin)
                        }
                    }
                    // Scales the chosen bitmap to a 40sdp square without filtering before it
                    // becomes the marker icon.
                    markerOptions?.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(icon, resources.getDimensionPixelSize(R.dimen._40sdp), resources.getDimensionPixelSize(R.dimen._40sdp), false)))
                    super.onBeforeClusterItemRendered(item, markerOptions)

                }

            }


            // Adds whatever list has already loaded, covering results that arrived before the map
            // was ready.
            mClusterManager?.apply {
                // Add cluster items (markers) to the cluster manager.
                addItemsToMap(listOfLocations)
            }

            // The my-location layer is enabled only with permission, since enabling it without
            // permission raises a SecurityException.
            baseDialogActivity?.also {
                map?.apply {
                    val hasLocationPermission = EasyPermissions.hasPermissions(
                        it, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )

                    // Show the my-location layer only when location permission is granted
                isMyLocationEnabled = hasLocationPermission
                }
            }


            map?.uiSettings?.apply {
                isMyLocationButtonEnabled = true
            }
            // The cluster manager takes marker clicks and camera-idle events, so it re-clusters
            // when the camera stops and sends clicks on single items to onClusterItemClick.
            map?.setOnMarkerClickListener(mClusterManager)
            map?.setOnCameraIdleListener(mClusterManager)
            mClusterManager?.setOnClusterItemClickListener { item -> onClusterItemClick(item) }
        }



    }

    @SuppressLint("MissingPermission")
    private val locationObserver = Observer<Result<Location>> {
        if(it.success && it.data != null) {
            baseDialogActivity?.also {
                map?.apply {
                    val hasLocationPermission = EasyPermissions.hasPermissions(
                        it, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )

                    // Show the my-location layer only when location permission is granted
                    isMyLocationEnabled = hasLocationPermission
                }
            }
            // Clears the list and the view model's cached branches before the subclass hook runs,
            // so entries from the previous location are dropped.
            if(adapter.itemCount != 0){
                adapter.clear()
            }
            atmBranchesViewModel.atmBranches = null
            onLocationPermissionGranted()
            map?.apply {
                // Here it is the location Result, not the activity from the also block above.
                moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.data!!.latitude, it.data!!.longitude), DEFAULT_ZOOM))
            }
        }
    }

    abstract fun onLocationPermissionGranted()

    /**
     * Rebuilds all cluster items from the given list, then recentres on the latest location; the
     * animated step leads to a camera-idle event, which lets the cluster manager re-cluster the
     * new items.
     */
    private fun addItemsToMap( listATMBranches: List<ATMBranchModel>?) {
        mClusterManager?.clearItems()
        listATMBranches?.map {
            // The !! throws for any entry without a latitude or longitude.
            val lat = it.lat!!.toDouble()
            val lng = it.lng!!.toDouble()

            val offsetItem =
                ATMClusterItem(lat,
                    lng)
            offsetItem.bankCode = it.bankCode
            mClusterManager?.addItem(offsetItem)
        }
        map?.apply {
             // With no known location, the camera stays where it is.
             NorteNixLocationProvider.getUpdatedLocation()?.let {
                moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), DEFAULT_ZOOM))
                animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), DEFAULT_ZOOM + 0.01f))
            }
        }
    }

    /**
     * Finds the first entry whose coordinates exactly equal the item's position, so two entries at
     * the same point both scroll to the first one. With no match, indexOf(null) returns -1 and
     * nothing scrolls. Returning false leaves the click unconsumed.
     */
    fun onClusterItemClick(item:ATMClusterItem):Boolean{
        val atmBranchModel = listOfLocations?.firstOrNull { item.position!! == LatLng(it.lat!!.toDouble(), it.lng!!.toDouble()) }
        val index = listOfLocations!!.indexOf(atmBranchModel)
        view?.findViewById<LinearLayout>(R.id.bottom_sheet)?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            if (index >= 0) smoothSnapToPosition(index)
        }
          return false
    }


    /**
     * SNAP_TO_START aligns the target row with the start edge of the list instead of scrolling
     * only until it is just visible.
     */
    fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
        val smoothScroller = object : LinearSmoothScroller(this.context) {
            override fun getHorizontalSnapPreference(): Int = snapMode
            override fun getVerticalSnapPreference(): Int = snapMode
        }
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // The cast holds because setupRecyclerView fills the adapter only with ATMItem.
        val  atmBranch = item as ATMItem
        when(item.actionType){

            ATMItem.ActionType.DETAIL_CLICK -> {
                val atm = atmBranch.atmBranchModel
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                // Builds a maps URL with the branch as destination; for example, lat 10.5 and lng
                // 20.25 give daddr=10.5,20.25.
                val gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=${atm.lat!!}," + "${atm.lng!!}")

                // Throws ActivityNotFoundException if no app on the device can view the URL.
                startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
            }
            ATMItem.ActionType.NORMAL_CLICK -> {
                onNext(view = view, atmBranchModel = atmBranch.atmBranchModel )
            }
        }

    }

    /**
     * Zooms to 20 on the tapped marker and returns true, which consumes the click.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        map?.apply {
            animateCamera(CameraUpdateFactory.newLatLngZoom(marker?.position, 20f))

        }
        return true
    }
    abstract fun onNext(
        view: View,
        atmBranchModel: ATMBranchModel
    )


    fun setupRecyclerView(){
        view?.findViewById<View>(R.id.bottom_sheet)?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        adapter.setOnItemClickListener(this)
        // Starts from an empty list before observing, so a repeated setup does not stack old rows.
        adapter.clear()
        reObserve(atmBranchesViewModel.listAtmBranches, this ){ result ->
            val content = result.showSuccess?.content
            // Failed or empty results leave the list, listOfLocations and the map unchanged.
            if(content?.success == true && content.data?.isNotEmpty() == true){
                listOfLocations = content.data!!
                content.data!!.map {
                    ATMItem(it)
                }.let {
                    adapter.addAll(it)
                }
                // Places the pins 1500 ms after the rows; if the cluster manager does not exist
                // yet, onMapReady adds the same list once the map is ready.
                Handler().postDelayed({
                    map?.apply { addItemsToMap(listOfLocations) }
                },1500)
            }
        }
    }


}
