/*
 * Lets the user pick an address by typing into a Places autocomplete field or by moving a Google
 * map, and hands the chosen AddressPlace to an AddressListener. Typing goes through a debounced
 * RxJava subject into a prediction request. Tapping a prediction fetches that place and moves the
 * camera. Each time the camera stops, its target goes through a conflated channel to
 * getCurrentLocationAddress, which either reuses the fetched place or reverse-geocodes the point.
 * Setup must run in this order: onViewCreated wires the views, onActivityCreated runs initSDK, and
 * onMapReady adds the map listeners and the search subscription.
 */
package com.nortenix.app.kotlin.common.fragment

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.nortenix.app.payment.enablewallet.EnableWalletActivity
import com.nortenix.common.NorteNixLocationProvider
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.reObserve

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Subclasses inherit the whole address picker. Camera and text callbacks arrive through the
 * listener interfaces this class implements.
 */
abstract class BaseAutoCompleteAddressFragment : BaseFragment(),
    OnMapReadyCallback,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraIdleListener,
    TextWatcher {

    /**
     * Receives the Next and Skip button clicks together with the view that was clicked.
     */
    var addressListener: AddressListener? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * The address being edited. It is seeded from the intent or the arguments, then replaced
     * whenever the camera settles on a new point.
     */
    var currentLocation: AddressPlace? = null
    private var autocompleteSessionToken: AutocompleteSessionToken? = null
    // Conflated: only the latest camera position is geocoded
    internal val mapPositionUpdateChannel = Channel<LatLng>(Channel.CONFLATED)
    /**
     * Set only when a prediction's details arrive. The next camera-idle pass uses it once in place
     * of geocoding and then clears it.
     */
    internal var fetchPlaceResponse: FetchPlaceResponse? = null
    private var autocompletePredictionAdapter: AutocompletePredictionAdapter? = null
    private var googleMap: GoogleMap? = null
    private var placesClient: PlacesClient? = null



    internal var geocoder: Geocoder? = null
    /**
     * Receives every non-blank query typed while the field has focus. The subscription in
     * onMapReady debounces it before searching.
     */
    var searchInput = BehaviorSubject.create<String>()
    var disposable: Disposable? = null



    /**
     * A new token starts a new autocomplete session. Predictions and the one fetchPlace that
     * follows them share the same token.
     */
    private fun generateNewAutocompleteSessionToken(): AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    /**
     * A null latLng returns before the try, so the loader and the Next button stay as they were.
     * Otherwise the finally block always clears fetchPlaceResponse and re-enables Next, which
     * onCameraMove had disabled.
     */
    internal suspend fun getCurrentLocationAddress(latLng: LatLng? = null) {
        latLng ?: return
        try {
            if (fetchPlaceResponse != null) {
                // The camera move came from a tapped prediction, so the fetched place is used
                // instead of the geocoder. If currentLocation is null, nothing is converted.
                currentLocation?.convertPlace(fetchPlaceResponse!!.place)
                return
            }
            withContext(Dispatchers.Main) { showPlaceSearchLoader() }
            // Replaces currentLocation with a fresh AddressPlace that holds only the country and
            // the coordinates. The geocoder fills in the rest if it finds a match.
            currentLocation = AddressPlace(country = "Pakistan").also {
                it.latitude = latLng.latitude
                it.longitude = latLng.longitude
            }
            withContext(Dispatchers.IO) {
                // Asks for at most one result, on the IO dispatcher. An empty list keeps the
                // coordinate-only place and leaves the search text unchanged.
                geocoder?.getFromLocation(latLng.latitude, latLng.longitude, 1)?.let { addresses ->
                    if (addresses.isNotEmpty()) {
                        currentLocation?.convertAddress(addresses.firstOrNull())
                        withContext(Dispatchers.Main) {
                            // The field has lost focus by now (see onCameraMove), so this setText
                            // does not feed searchInput and start a new search.
                            view?.findViewById<AutoCompleteTextView>(R.id.searchEditText)!!.setText(currentLocation?.addressLine0)
                            hidePlaceSearchLoader()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                // On any failure the search text is cleared, so it does not show an address for a
                // different point.
                view?.findViewById<AutoCompleteTextView>(R.id.searchEditText)?.text?.clear()
            }
        } finally {
            withContext(Dispatchers.Main) {
                fetchPlaceResponse = null
                view?.findViewById<AppCompatButton>(R.id.btnNext)?.isEnabled = true
                hidePlaceSearchLoader()
            }
        }
    }

    /**
     * A null placeId does nothing. On success the response is stored and the camera is animated,
     * and the idle callback that follows then consumes the stored place.
     */
    private fun getLocationDetails(placeId: String?) {
        placeId ?: return
        showPlaceSearchLoader()
        val placeFields = listOf(Place.Field.ID, Place.Field.ADDRESS_COMPONENTS, Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION)
        val request = FetchPlaceRequest.builder(placeId, placeFields).setSessionToken(autocompleteSessionToken).build()
        placesClient?.fetchPlace(request)?.addOnSuccessListener { response: FetchPlaceResponse ->
            fetchPlaceResponse = response

            response.place.location?.let {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), ZOOM_LEVEL))
            }
            view?.findViewById<AutoCompleteTextView>(R.id.searchEditText)!!.dismissDropDown()
            // A fresh token closes the session that this fetch completed. Later predictions start
            // a new session.
            autocompleteSessionToken = generateNewAutocompleteSessionToken()
            hidePlaceSearchLoader()
        }
            ?.addOnFailureListener {
                hidePlaceSearchLoader()
            }
    }

    /**
     * Shows the close-search button and hides the spinner in its place. showPlaceSearchLoader does
     * the reverse.
     */
    internal fun hidePlaceSearchLoader() {
        view?.findViewById<ImageButton>(R.id.btnCloseSearch)?.visibility = View.VISIBLE
        view?.findViewById<ProgressBar>(R.id.placeSearchLoader)?.visibility = View.INVISIBLE
    }

    /**
     * Relies on the view already existing, because the search field is looked up with !!. It also
     * creates the placesClient, geocoder and adapter that later searches and camera-idle passes
     * rely on.
     */
    private fun initSDK() {
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment?.getMapAsync(this)

        if (!Places.isInitialized()) {
            // Places is initialized only once per process. Later fragments reuse that setup.
            Places.initializeWithNewPlacesApiEnabled(requireContext(), getString(R.string.geo_api_key))
        }
        autocompleteSessionToken = generateNewAutocompleteSessionToken()
        autocompletePredictionAdapter = AutocompletePredictionAdapter(requireContext())
        placesClient = Places.createClient(requireContext())
        geocoder = Geocoder(requireContext(), Locale.US)
        view?.findViewById<AutoCompleteTextView>(R.id.searchEditText)!!.setAdapter(autocompletePredictionAdapter)
        // A tapped row is looked up by its position in the adapter, and its place ID is passed to
        // getLocationDetails.
        view?.findViewById<AutoCompleteTextView>(R.id.searchEditText)!!.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            val prediction = autocompletePredictionAdapter?.getPredictionResult(position)

            Timber.tag(TAG).d(prediction?.placeId)
            Timber.tag(TAG).d(prediction?.getPrimaryText(null).toString())
            getLocationDetails(prediction?.placeId)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initSDK()
    }

    /**
     * Queued only while the fragment is resumed. A null camera target sends nothing.
     */
    override fun onCameraIdle() {
        lifecycleScope.launchWhenResumed {
            googleMap?.cameraPosition?.target?.let { mapPositionUpdateChannel.send(googleMap!!.cameraPosition.target) }
        }
    }

    /**
     * Any drag removes focus from the search field and disables Next until the new point has been
     * resolved.
     */
    override fun onCameraMove() {
        view?.findViewById<AutoCompleteTextView>(R.id.searchEditText)!!.apply {
            if (hasFocus()) {
                clearFocus()
            }
        }
        view?.findViewById<AppCompatButton>(R.id.btnNext)!!.isEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_address_location, container, false)
    }

    /**
     * Disposes the search subscription created in onMapReady.
     */
    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap?) {
        googleMap?.let { it ->
            this.googleMap = it
            // Padding insets the map's usable area, which also shifts where the camera target
            // falls. The values are 15, 50, 15 and 76 sdp for start, top, end and bottom.
            val marginStart = requireContext().resources.getDimensionPixelSize(R.dimen._15sdp)
            val marginTop = requireContext().resources.getDimensionPixelSize(R.dimen._50sdp)
            val marginEnd = requireContext().resources.getDimensionPixelSize(R.dimen._15sdp)
            val marginBottom = requireContext().resources.getDimensionPixelSize(R.dimen._76sdp)
            it.setPadding(marginStart, marginTop, marginEnd, marginBottom)
            try {
                // Returns false if the style JSON cannot be parsed. Both that case and a missing
                // resource are only logged, and the map keeps its default style.
                val success = it.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.style_retro))

                if (!success) {
                    Timber.tag(TAG).d("Style parsing failed.")
                }
            } catch (e: Resources.NotFoundException) {
                Timber.tag(TAG).d("Can't find style. Error: %s", e.toString())
            }

            // With no saved addressId, an empty field waits for a device location fix, while
            // existing text resolves the current camera target at once. A saved address moves the
            // camera to its coordinates.
            if (currentLocation?.addressId.isNullOrBlank()) {
                val isEmpty = view?.findViewById<AutoCompleteTextView>(R.id.searchEditText)?.text.isNullOrBlank()
                if (isEmpty) {
                    NorteNixLocationProvider.locationLiveData.reObserve(this, locationObserver)
                } else {
                    onCameraIdle()
                }
            } else {
                val lat = currentLocation?.latitude
                val lng = currentLocation?.longitude
                if (lat != null && lng != null) {
                    val initialLocation = LatLng(lat, lng)
                    it.moveCamera(CameraUpdateFactory.newLatLngZoom(initialLocation, ZOOM_LEVEL))
                }
            }

            // Any earlier subscription is disposed first, so a second onMapReady does not run two
            // searches. Example: typing "Lah" and then "Laho" within 300 ms searches only "Laho",
            // on the main thread.
            disposable?.dispose()
            disposable = searchInput
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ q -> searchLocation(q) }) { e -> e.printStackTrace() }

            // Camera listeners are attached last, after the initial camera placement above.
            it.setOnCameraMoveListener(this)
            it.setOnCameraIdleListener(this)

        }
    }

    /**
     * Blank text and text set while the field lacks focus are both ignored. Clearing the field or
     * filling it from the geocoder therefore never starts a search.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!s.isNullOrBlank()) {
            if (view?.findViewById<AutoCompleteTextView>(R.id.searchEditText)!!.hasFocus()) {
                searchInput.onNext(s.toString())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An EnableWalletActivity host gets a different action-bar background and a visible Skip
        // button. Any other host gets the transparent color and no Skip button.
        if (activity is EnableWalletActivity) {
            this.view?.findViewById<LinearLayout>(R.id.lytActions)!!.setBackgroundColor(Color.parseColor("#61000000"))
            this.view?.findViewById<AppCompatButton>(R.id.btnSkip)!!.visibility = View.VISIBLE
        } else {
            this.view?.findViewById<LinearLayout>(R.id.lytActions)!!.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transperant))
            this.view?.findViewById<AppCompatButton>(R.id.btnSkip)!!.visibility = View.GONE
        }
        activity?.intent?.let {
            currentLocation = it.getParcelableExtra<AddressPlace>("addressPlace") ?: AddressPlace()
        }

        // Runs after the intent check, so arguments win when both are present. A missing key
        // yields an empty AddressPlace.
        arguments?.let {
            currentLocation = it.getParcelable<AddressPlace>("addressPlace") ?: AddressPlace()
        }


        this.view?.findViewById<AppCompatButton>(R.id.btnNext)!!.setOnClickListener {
            addressListener?.onNext(
                it,
                currentLocation ?: AddressPlace()
            )
        }

        this.view?.findViewById<AppCompatButton>(R.id.btnSkip)!!.setOnClickListener {
            addressListener?.onSkip(it)
        }
        // Clearing the text also empties the prediction list. The blank text is not searched.
        this.view?.findViewById<ImageButton>(R.id.btnCloseSearch)!!.setOnClickListener {
            this.view?.findViewById<AutoCompleteTextView>(R.id.searchEditText)!!.text.clear()
            autocompletePredictionAdapter?.setPredictionResults(emptyList())
        }
        this.view?.findViewById<AutoCompleteTextView>(R.id.searchEditText)!!.setDropDownAnchor(R.id.lytPlaceSearch)
        this.view?.findViewById<AutoCompleteTextView>(R.id.searchEditText)!!.dropDownVerticalOffset = 2
        this.view?.findViewById<AutoCompleteTextView>(R.id.searchEditText)!!.addTextChangedListener(this)
        NorteNixLocationProvider.locationLiveData.reObserve(viewLifecycleOwner, locationObserver)
        // Only a BaseActivity host handles the request. With any other host the tap does nothing.
        this.view?.findViewById<ImageButton>(R.id.btnMyLocation)!!.setOnClickListener {
            (activity as? BaseActivity)?.updateLocationIfRequired(
                getString(R.string.rationale_location_address), true, true
            )
        }
        // Takes one camera target at a time off the channel. The one-second pause plus conflation
        // means that if the camera settles three times during a pause, only the last point is
        // geocoded.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                while (!mapPositionUpdateChannel.isClosedForSend) {
                    val item = mapPositionUpdateChannel.receive()
                    getCurrentLocationAddress(item)
                    delay(1000)
                }
            }
        }
    }

    /**
     * Moves the camera to a successful fix. The move ends in a camera-idle call that geocodes it.
     * Before the map is ready, googleMap is null and the fix is ignored.
     */
    private val locationObserver = Observer<Result<Location>> {
        if (it.success && it.data != null) {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.data!!.latitude, it.data!!.longitude), ZOOM_LEVEL))
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Do Nothing
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do Nothing
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        // DO NOTHING
    }


    /**
     * Needs onMapReady to have run, because googleMap is dereferenced with !!.
     */
    private fun searchLocation(query: String) {
        /** Create a RectangularBounds object.
         * This will help to narrow down the search to given rectangle  */
        showPlaceSearchLoader()
        // Results are biased toward the visible map area and limited to the country code "PK".
        val bounds = RectangularBounds.newInstance(googleMap!!.projection.visibleRegion.latLngBounds)

        /** Call the builder method of FindAutocompletePredictionsRequest to build the request.
         * with all the necessary  */
        val request = FindAutocompletePredictionsRequest.builder()
            .setLocationBias(bounds)
            .setCountries("PK")
            .setSessionToken(autocompleteSessionToken)
            .setQuery(query)
            .build()
        // Predictions replace the adapter's list. A failure keeps the previous list and logs the
        // status code only for an ApiException.
        placesClient?.findAutocompletePredictions(request)?.addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
            autocompletePredictionAdapter?.setPredictionResults(response.autocompletePredictions)
            hidePlaceSearchLoader()
        }
            ?.addOnFailureListener { exception: Exception? ->
                if (exception is ApiException) {
                    Timber.tag(TAG).d("Place not found: %s", exception.statusCode)
                }
                hidePlaceSearchLoader()
            }
    }

    /**
     * Hides the close button and shows the spinner in its place until a request finishes.
     */
    private fun showPlaceSearchLoader() {
        view?.findViewById<ImageButton>(R.id.btnCloseSearch)?.visibility = View.INVISIBLE
        view?.findViewById<ProgressBar>(R.id.placeSearchLoader)?.visibility = View.VISIBLE
    }


    companion object {
        val TAG: String = BaseAutoCompleteAddressFragment::class.java.simpleName
        /**
         * Zoom used for every camera move in this class: saved address, device fix and fetched
         * place.
         */
        const val ZOOM_LEVEL = 17f
    }
}
