/*
 * Shows the voice notes of one conversation, lets the user record and send new ones, and lets them
 * download or delete existing ones. The thread type and entity id come from the fragment arguments
 * or from openVoiceConversation. intConversation looks up the thread, works out the blocked state
 * and subtitle, and then hands the conversation to initWithConversation. That call wires the view
 * model, the message and receipt listeners, and a new adapter around pagedListGroup. Incoming
 * messages, receipts and finished recordings all refresh the list by invalidating the view model's
 * data source. The download callbacks write progress and state into the Message and then redraw
 * its row.
 */
package com.nortenix.app.kotlin.chat.voice.fragment

import com.nortenix.common.reObserve
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import co.weldania.core.dao.Message
import co.weldania.core.events.NetworkEvent
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.NetworkManager
import co.weldania.xmpp.listeners.ReceiptListener
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.AttachmentDownloadManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.dispatcher.SeenDispatcherPTT
import com.nortenix.app.kotlin.chat.voice.adapter.UserMessageGroupAdapter
import com.nortenix.app.kotlin.chat.voice.extension.BackPressedListener
import com.nortenix.app.kotlin.chat.voice.extension.closeFragment
import com.nortenix.app.kotlin.chat.voice.extension.removeMessage
import com.nortenix.app.kotlin.chat.voice.extension.setupRecording
import com.nortenix.app.kotlin.chat.voice.extension.showAudioAttachment
import com.nortenix.app.kotlin.chat.voice.extension.updateMessageUI
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceBaseItem
import com.nortenix.app.kotlin.chat.voice.groupie.VoiceNoteItemRight
import com.nortenix.app.kotlin.chat.voice.recorder.RecordButton
import com.nortenix.app.kotlin.chat.voice.repository.VoicePagedListGroup
import com.nortenix.app.kotlin.chat.voice.viewmodel.UserMessagesViewModel
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.kotlin.media.CustomMediaPlayer
import com.nortenix.app.common.media.recorder.AudioRecorder
import com.nortenix.app.common.media.recorder.listeners.MediaRecordListener
import com.nortenix.app.common.media.recorder.exceptions.MediaRecorderException
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.activity.Event
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.AppEvent
import com.nortenix.common.model.EventType
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Serves as the download-event sink for attachments and as a BackPressedListener, so the back key
 * goes through the close button.
 */
class UserVoiceNotesFragment : BaseFragment(), AttachmentDownloadManager.AttachmentDownloadEvents,
    BackPressedListener {
	
	/**
	 * Koin supplies this view model lazily on first access, so it is not touched before onCreate.
	 */
	val userMessagesViewModel: UserMessagesViewModel by viewModel()
	
	var title: String? = null
	var subTitle: String? = null
	var entityID: String? = null
	
	var threadType: Int? = null

	/**
	 * Set from the thread lookup; for a private group it means the user is no longer a member,
	 * otherwise ChatHelper.isUserBlocked decides. It controls the record button's visibility and
	 * the subtitle text.
	 */
	var isBlocked: Boolean = false

	var backPressedListener: BackPressedListener? = null

	/**
	 * Replaced by openVoiceConversation; each setupRecyclerView call wraps whichever instance is
	 * current in a new adapter.
	 */
	var pagedListGroup: VoicePagedListGroup = VoicePagedListGroup()
	lateinit var mAdapter: UserMessageGroupAdapter
	
	var enterAnimation: Animation? = null
	var exitAnimation: Animation? = null
	
	override fun onConnectionStatusChange(isOnline: Boolean) {
	
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		(activity as HomeActivity).toolbar?.hideSearch()

		// Without arguments every field stays null, and intConversation then loads nothing.
		arguments?.let {
			title = it.getString("title")
			subTitle = it.getString("subTitle")
			entityID = it.getString("entityID")
			// Bundle.getInt returns 0 for a missing key, so threadType is never null once a bundle
			// is present.
			threadType = it.getInt("threadType")
		}
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_user_voice_notes, container, false)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener {
			closeFragment()
		}
		requireView().findViewById<TextView>(R.id.txtBadgeTitle).text = title
		
		// The enter animation shows backShadow when it starts, and the exit animation hides it
		// when it ends.
		enterAnimation = AnimationUtils.loadAnimation(context, R.anim.push_down_in)
		enterAnimation?.let {
			it.setAnimationListener(object : Animation.AnimationListener {
				override fun onAnimationStart(animation: Animation?) {
					this@UserVoiceNotesFragment.view?.findViewById<View>(R.id.backShadow)?.visibility = View.VISIBLE
				}
				
				override fun onAnimationEnd(animation: Animation?) {
				
				}
				
				override fun onAnimationRepeat(animation: Animation?) {
				
				}
			})
		}
		
		exitAnimation = AnimationUtils.loadAnimation(context, R.anim.push_down_out)
		exitAnimation?.let {
			it.setAnimationListener(object : Animation.AnimationListener {
				override fun onAnimationStart(animation: Animation?) {
				
				}
				
				override fun onAnimationEnd(animation: Animation?) {
					this@UserVoiceNotesFragment.view?.findViewById<View>(R.id.backShadow)?.visibility = View.GONE
				}
				
				override fun onAnimationRepeat(animation: Animation?) {
				
				}
			})
		}

		// This must run after the view exists, because it observes with viewLifecycleOwner and
		// writes into views through requireView.
		intConversation()
	}
	
	private var chatConversation: UIConversation? = null
	private var uiUser: UIUser? = null
	
	private fun initViewModel() {
		// The !! calls throw unless chatConversation is already set, which is why
		// initWithConversation assigns it first. Each emission processes pending deliveries and
		// then observes the voice list again.
		reObserve(userMessagesViewModel.setupViewModel(
				chatConversation?.type!!, chatConversation?.entityID!!, null, null), this, Observer {
			processDeliveries()
			loadData()
		})
		
		startListeningEvents()
		
		// Any seen, read or sent receipt reloads the list so delivery states are redrawn; the
		// subscription is keyed by TAG.
		ReceiptListener.subscribe(TAG, object : ReceiptListener.ReceiptReceived {
			override fun onSeenReceiptReceived(message: Any) {
				userMessagesViewModel.invalidateDataSource()
			}
			
			override fun onReadReceiptReceived(message: Any) {
				userMessagesViewModel.invalidateDataSource()
			}
			
			override fun onSentReceiptReceived(message: Any) {
				userMessagesViewModel.invalidateDataSource()
			}
			
		})
	}
	
	/**
	 * The order matters: initViewModel dereferences chatConversation, and setupRecyclerView
	 * creates mAdapter, which is lateinit and would throw if read before this point.
	 */
	private fun initWithConversation(conversation: UIConversation) {

		this.chatConversation = conversation

		initViewModel()

		setupRecyclerView()

	}

	private fun intConversation() {

		if (threadType != null && entityID != null) {
			// Observed with the fragment's view lifecycle as lifecycle owner
			reObserve(userMessagesViewModel.getThreadByTypeAndId(threadType!!, entityID!!),
				viewLifecycleOwner, Observer {
					if (it != null && it.success) {
						// Example: a PrivateGroup thread whose UIConversation has isMember false
						// gives isBlocked true. isMember!! throws if data or isMember is null.
						isBlocked = if (threadType != null && threadType == ThreadType.PrivateGroup) {
							!(it.data as UIConversation?)?.isMember!!

						} else {
							ChatHelper.isUserBlocked(entityID!!)
						}

						// The group case gives the "no longer a participant" text and a blocked
						// 1-to-1 thread gives "You have blocked this user". Any other case,
						// including unblocked threads, falls back to the passed subtitle.
						requireView().findViewById<TextView>(R.id.txtBadgeSubTitle).text =
							if (threadType != null && threadType == ThreadType.PrivateGroup && isBlocked) {
								"You are no long participant of this group!"

							} else if (threadType != null && threadType == ThreadType.Private1to1 && isBlocked) {
								"You have blocked this user"
							} else {
								subTitle
							}

						initWithConversation(it.data!! as UIConversation)
						setupChatToolbar()
					}
				})
		}
	}
	
	private fun loadData() {
		
		// If the view model has not created this LiveData yet, nothing is observed and the screen
		// keeps its current state.
		userMessagesViewModel.voiceMessagesLiveData?.let { liveData ->
			reObserve(liveData, this, Observer {
				// The blocked state is checked again on every emission, so the record button
				// follows the latest thread lookup.
				if (isBlocked) {
					view?.findViewById<RecordButton>(R.id.my_record_button)?.visibility = View.GONE
				} else {
					view?.findViewById<RecordButton>(R.id.my_record_button)?.visibility = View.VISIBLE
				}
				// A non-empty page goes into pagedListGroup and shows the list. It also posts
				// VoiceMessagesRead with this conversation, which postValue hands to the main
				// thread. A null or empty page shows the empty message instead.
				if (!it.isNullOrEmpty()) {
					
					pagedListGroup.submitList(it)
					
					view?.findViewById<RecyclerView>(R.id.voiceNotes)?.visibility = View.VISIBLE
					requireView().findViewById<View>(R.id.emptyMessage).visibility = View.GONE

					NorteNixApplication.getInstance().appEventLiveData.postValue(
						AppEvent(
							EventType.VoiceMessagesRead,
							Event(chatConversation) as Event<Any>
						)
					)
				} else {
					view?.findViewById<RecyclerView>(R.id.voiceNotes)?.visibility = View.GONE
					requireView().findViewById<View>(R.id.emptyMessage).visibility = View.VISIBLE
				}
			})
		}
	}

	private fun processDeliveries() {
		SeenDispatcherPTT.processDeliveries()
	}

	private fun setupChatToolbar() {
		// Only Private1to1 and PrivateGroup threads get a picture and recording set up; any other
		// type leaves the toolbar and recorder untouched.
		if (chatConversation != null && chatConversation?.type == ThreadType.Private1to1) {
			// Takes the first user that getOtherUsers returns; first() throws
			// NoSuchElementException if that list is empty, and users!! throws if it is null.
			uiUser = ChatHelper.getOtherUsers(chatConversation!!.users!!).first()
			ImageLoader.loadProfileImage(uiUser!!, requireView().findViewById(R.id.imgDisplayPicture))

			setupRecording()

		} else if (chatConversation != null && chatConversation?.type == ThreadType.PrivateGroup) {

			val thread = chatConversation!!
			ImageLoader.loadConversationImage(thread, requireView().findViewById(R.id.imgDisplayPicture))

			setupRecording()
		}
	}
	
	private fun setupRecyclerView() {
		
		// A new adapter is built on each call and holds the pagedListGroup that is current at that
		// moment.
		mAdapter = UserMessageGroupAdapter().apply {
			this.add(pagedListGroup)
		}
		
		view?.findViewById<RecyclerView>(R.id.voiceNotes)?.apply {
			itemAnimator = DefaultItemAnimator()
			adapter = mAdapter
			isNestedScrollingEnabled = false
		}
		
		// Headers come from the adapter, so items are grouped under sticky section headers.
		requireView().findViewById<RecyclerView>(R.id.voiceNotes).addItemDecoration(
				StickyRecyclerHeadersDecoration(mAdapter))
		
		mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
			override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
				// An insertion at the top jumps back to position 0, so newly arrived notes are in view
				// without manual scrolling.
				if (positionStart == 0)
					view?.findViewById<RecyclerView>(R.id.voiceNotes)?.scrollToPosition(0)
			}
		})
		
		// DOWNLOAD, RETRY and STOP open the attachment handling, which is told whether the row is
		// a right-side item. REMOVE anchors the delete menu on the clicked view.
		mAdapter.setOnItemClickListener { item, view ->
			val homeItem = item as VoiceBaseItem
			val audioMsgModel = homeItem.audioMsg
			
			when (item.action) {
				VoiceBaseItem.ActionType.DOWNLOAD,
				VoiceBaseItem.ActionType.RETRY,
				VoiceBaseItem.ActionType.STOP -> showAudioAttachment(homeItem, audioMsgModel, item is VoiceNoteItemRight)
				
				VoiceBaseItem.ActionType.REMOVE -> {
					showDeletePopUp(requireContext(), view, audioMsgModel.dbMessage)
				}
			    else -> {}
			}
			
			// Clearing the action means a later click on this item does nothing until the item
			// sets a new action.
			homeItem.action = null
		}
		
	}
	
	/**
	 * MenuBuilder and MenuPopupHelper are restricted AppCompat APIs, hence the lint suppression.
	 */
	@SuppressLint("RestrictedApi")
	private fun showDeletePopUp(context: Context, it: View, dbMessage: Message?) {
		val menuBuilder = MenuBuilder(context)
		MenuInflater(context).inflate(R.menu.menu_ptt_messages, menuBuilder)
		// The popup is anchored on the tapped view, uses the theme's popupMenuStyle, aligns to the
		// end and forces item icons to show.
		val optionsMenu = MenuPopupHelper(context, menuBuilder, it, false, R.attr.popupMenuStyle, 0)
		optionsMenu.setForceShowIcon(true)
		optionsMenu.gravity = Gravity.END

		// Set Item Click Listener
		menuBuilder.setCallback(object : MenuBuilder.Callback {
			override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
				// Only the delete item removes the message, and a null dbMessage is skipped.
				// Returning true marks every selection as handled.
				if (item.itemId == R.id.ptt_delete) {
					dbMessage?.let { removeMessage(it) }
				}
				return true
			}

			override fun onMenuModeChange(menu: MenuBuilder) {}
		})
		optionsMenu.show()
	}
	
	/**
	 * Inner, so the recorder callbacks can reach the fragment's view model and lifecycle.
	 */
	inner class MediaRecordListenerImpl: MediaRecordListener {
		override fun onMediaRecordError(e: MediaRecorderException) {
			// The list is refreshed only once a page has loaded, so an early error does not
			// trigger a reload.
			if (userMessagesViewModel.voiceMessagesLiveData?.value != null)
				userMessagesViewModel.invalidateDataSource()
			Timber.tag(TAG).d("onMediaRecordError")
			Timber.tag(TAG).d(e)
		}
		
		override fun onMediaRecorded(file: File, seconds: Long) {
			// sendAudioMessage may return null, in which case nothing is observed. Otherwise each
			// emission reloads the list, provided a page has already loaded.
			userMessagesViewModel.sendAudioMessage(file.absolutePath, seconds, null)?.let { data ->
				reObserve(data, this@UserVoiceNotesFragment, Observer {
					if (userMessagesViewModel.voiceMessagesLiveData?.value != null) {
						Timber.tag(TAG).d("Recorded File Path: %s", file.absoluteFile)
						userMessagesViewModel.invalidateDataSource()
					}
				})
			}
		}
		
		override fun onMediaRecordClosed() {
			Timber.tag(TAG).d("Media Recorder Closed")
		}
	}
	
	/**
	 * Routing through the close button keeps back and close on one path.
	 */
	override fun doBackPress() {
		view?.findViewById<ImageView>(R.id.btnClose)?.performClick()
	}
	
	private fun startListeningEvents() {
		reObserve(userMessagesViewModel.getMessageReceiveLiveData(), this, Observer {
			Timber.tag(UserVoiceNotesFragment::class.java.simpleName).v("messageDate: %s", it?.getDate()
				.toString())
			
			// The !! throws if an emission has no message or sender.
			val sender = it?.getSender()!!
			
			// Only messages from others trigger a reload and delivery processing; the user's own
			// sends refresh through the recorder callback instead.
			if (sender.isMe.not()) {
				userMessagesViewModel.invalidateDataSource()
				processDeliveries()
			}
		})
	}
	
	/**
	 * Stores the local path, clears the in-progress flag and persists the Message. It then sends
	 * transferProgressUpdated and redraws the row.
	 */
	override fun onAttachmentDownloadComplete(mediaMessage: Message, filePath: String) {
		mediaMessage.setValueForKey(filePath, "local-path")
		mediaMessage.setValueForKey(false, "message-download-in-progress")
		mediaMessage.update()
		// Refresh the chat view.
		NetworkManager.shared()?.a?.bus?.send(NetworkEvent.transferProgressUpdated(mediaMessage))
		updateMessageUI(mediaMessage)
	}
	
	override fun onAttachmentDownloadError(mediaMessage: Message, errorMessage: String) {
		// A progress value of -1 marks the download as failed, alongside clearing the in-progress
		// flag.
		mediaMessage.setValueForKey(-1, "download-progress")
		mediaMessage.setValueForKey(false, "message-download-in-progress")
		mediaMessage.update()
		// Refresh the chat view.
		NetworkManager.shared().a.bus.send(NetworkEvent.transferProgressUpdated(mediaMessage))
		updateMessageUI(mediaMessage)
	}
	
	override fun onAttachmentDownloadProgressChanged(mediaMessage: Message, progress: Float) {
		// The Float is truncated to an Int, so 42.9 becomes 42. No update() call follows here, so
		// the value is only set on this Message object.
		mediaMessage.setValueForKey(progress.toInt(), "download-progress")
		// Refresh the chat view.
		NetworkManager.shared()?.a?.bus?.send(NetworkEvent.transferProgressUpdated(mediaMessage))
		updateMessageUI(mediaMessage)
	}

	override fun onPause() {
		super.onPause()
		// Sets shouldStop on SeenDispatcherPTT whenever the fragment leaves the foreground.
		SeenDispatcherPTT.shouldStop = true
	}


	override fun onDetach() {
		super.onDetach()
		// Releases the shared media player once the fragment leaves its activity.
		CustomMediaPlayer.destroy()
	}
	
	
	companion object {
		/**
		 * Used both as the receipt subscription key and as the log tag.
		 */
		val TAG: String = UserVoiceNotesFragment::class.java.simpleName
		fun newInstance() = UserVoiceNotesFragment()
	}

	/**
	 * Reuses this fragment for another thread: it hides the old list, updates the title and
	 * subtitle, and starts the lookup again. isBlocked and the subtitle are recomputed when the
	 * lookup succeeds.
	 */
	fun openVoiceConversation(
		title: String,
		subTitle: String,
		threadType: Int,
		entityId: String
	) {
		view?.findViewById<RecyclerView>(R.id.voiceNotes)?.visibility = View.GONE

		this.title = title
		this.subTitle = subTitle
		this.threadType = threadType
		this.entityID = entityId

		requireView().findViewById<TextView>(R.id.txtBadgeTitle).text = this.title
		requireView().findViewById<TextView>(R.id.txtBadgeSubTitle).text = this.subTitle

		// A fresh group drops the previous thread's items, and the adapter built on success will
		// wrap this one.
		pagedListGroup = VoicePagedListGroup()
		intConversation()
	}

	var seconds: Long = 0L
	var audioRecorder: AudioRecorder? = null
}
