/*
 * Shows one conversation with a device, whose udid comes from the fragment arguments, and lets the
 * user send text or voice messages to it. onCreateView binds the layout and attaches small
 * listener objects that read and write the fragment's public fields, such as isAtBottom, inputMode
 * and the recording flags. onStart subscribes to the device's message stream and onStop clears
 * that subscription, while onResume and onPause pair the minute-tick receiver and the sessionStore
 * token. Sends go through the recorder's message repository, and recording errors reach the user
 * as a dialog event handed to the base fragment's listener.
 */
package app.chat.conversation;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.analytics.userprops.AnalyticsTracker;
import app.base.BaseFragment;
import app.family.devicetracking.AvatarHelper;
import app.family.devicetracking.ToolbarBuilder;
import app.ui.binding.SearchScreenBinding;
import app.ui.lists.MessageAdapter;
import app.model.result.ErrorResult;
import app.ui.util.DispatcherProvider;
import app.ui.util.EmojiReplacer;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.activity.messaging.MessagingManagementActivity;
import com.dallenia.safepath.family.core.component.FooterView;
import com.dallenia.safepath.family.core.data.model.DeviceRole;
import com.dallenia.safepath.family.core.data.model.Message;
import com.dallenia.safepath.family.core.data.model.PayloadType;

import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

public class MessagingFragment extends BaseFragment {

    public static final int DEFAULT_CODE = 0;

    /**
     * These fields are filled by getDaggerComponent().inject in onAttach, so none of them may be
     * read before the fragment is attached.
     */
    public @Inject AnalyticsTracker pageViewTracker;
    public @Inject DispatcherProvider presenter;
    public @Inject MessageAdapter adapter;
    public @Inject VoiceRecorder recorder;
    public @Inject b3.d.a.c eventBus;
    public @Inject b.g.a.j imageLoader;

    /**
     * Assigned in onCreateView only after every required view was found; the listener helpers
     * reach the views through it.
     */
    public SearchScreenBinding binding;

    public LinearLayoutManager layoutManager;
    /**
     * Bound to the looper of the thread that constructs the fragment; showRecordingError drops
     * everything pending on it at once.
     */
    public final Handler handler = new Handler();
    /**
     * Registered in onResume for ACTION_TIME_TICK, which the system sends once a minute, and
     * unregistered in onPause, so rows refresh only while the screen is resumed.
     */
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A non-null payload makes RecyclerView hand it to the adapter's payload-aware bind
            // instead of a full rebind, for every item from position 0 to the end.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 0);
        }
    };
    /**
     * Holds the message subscription and each send request; onStop clears it so onStart can reuse
     * it, and onDestroy disposes it for good.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public String deviceUdid;
    /**
     * Updated by ScrollListener; it starts true before any scroll event has run.
     */
    public boolean isAtBottom = true;
    /**
     * Switched by TextChangeWatcher, TEXT for non-blank input and VOICE otherwise, which matches
     * the empty field at start.
     */
    public InputMode inputMode = InputMode.VOICE;
    public boolean isRecording = false;
    public boolean hasError = false;
    public boolean isRecordingLocked = false;
    public boolean isSendEnabled = true;
    public int recordingLimit = 10;
    /**
     * Read once in onCreate from the device data and shown in the footer text and in the
     * max-length error message.
     */
    public int maxVoiceLength;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that recorder is ready when onCreate calls it
        // straight away.
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments deviceUdid stays null and is still passed as is to every recorder
        // lookup below and later.
        if (getArguments() != null) {
            deviceUdid = getArguments().getString("EXTRA_DEVICE_UDID");
        }

        // onCreate runs before onCreateView, so this value is set before the footer text is
        // formatted.
        maxVoiceLength = recorder.getMaxVoiceMessageLength2(deviceUdid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching; each required child is then looked up in turn,
        // and the nesting stops at the first one that is null.
        View view = inflater.inflate(R.layout.fragment_messaging, container, false);

        // bind the layout's views; the id of the first missing one is reported below
        int id = R.id.messaging_arrow_and_slide_text_group;
        Group arrowAndSlideTextGroup = (Group) view.findViewById(id);
        if (arrowAndSlideTextGroup != null) {
            id = R.id.messaging_arrow_back_image_view;
            ImageView arrowBackImageView = (ImageView) view.findViewById(id);
            if (arrowBackImageView != null) {
                id = R.id.messaging_bottom_bar;
                View bottomBar = view.findViewById(id);
                if (bottomBar != null) {
                    id = R.id.messaging_edit_text;
                    EditText editText = (EditText) view.findViewById(id);
                    if (editText != null) {
                        id = R.id.messaging_record_message_info_footer;
                        FooterView footerView = (FooterView) view.findViewById(id);
                        if (footerView != null) {
                            id = R.id.messaging_recycle_bin_image_view;
                            ImageView recycleBinImageView = (ImageView) view.findViewById(id);
                            if (recycleBinImageView != null) {
                                id = R.id.messaging_recycler_view;
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
                                if (recyclerView != null) {
                                    id = R.id.messaging_slide_to_cancel_text_view;
                                    TextView slideToCancelTextView = (TextView) view.findViewById(id);
                                    if (slideToCancelTextView != null) {
                                        id = R.id.messaging_voice_record_image_view;
                                        ImageView voiceRecordImageView = (ImageView) view.findViewById(id);
                                        if (voiceRecordImageView != null) {
                                            id = R.id.messaging_voice_record_timer_text_view;
                                            TextView timerTextView = (TextView) view.findViewById(id);
                                            if (timerTextView != null) {
                                                id = R.id.messaging_voice_send_button;
                                                ImageButton sendButton = (ImageButton) view.findViewById(id);
                                                if (sendButton != null) {
                                                    // Reached only when all eleven child views exist;
                                                    // the root is cast to ConstraintLayout, so the
                                                    // layout's root must be of that type.
                                                    binding = new SearchScreenBinding((ConstraintLayout) view, arrowAndSlideTextGroup,
                                                            arrowBackImageView, bottomBar, editText, footerView, recycleBinImageView,
                                                            recyclerView, slideToCancelTextView, voiceRecordImageView, timerTextView,
                                                            sendButton);

                                                    // The adapter gets the device udid as currentUserId
                                                    // before it is attached to the list.
                                                    adapter.currentUserId = this.deviceUdid;

                                                    layoutManager = new LinearLayoutManager(getActivity());
                                                    binding.recyclerView.setLayoutManager(layoutManager);
                                                    binding.recyclerView.setAdapter(adapter);

                                                    // The device limit fills the format placeholder of
                                                    // the footer string, for example a maxVoiceLength of
                                                    // 30 gives the footer text with 30 in it.
                                                    binding.footerView.setText(String.format(getString(R.string.voice_message_recording_info_footer), maxVoiceLength));
                                                    binding.recyclerView.addOnScrollListener(new ScrollListener(this));
                                                    binding.recyclerView.addOnLayoutChangeListener(new ScrollOnLayoutChangeListener(this));
                                                    binding.titleInput.addTextChangedListener(new TextChangeWatcher(this));

                                                    // Click, long-click and touch listeners all sit on
                                                    // the same button; Android calls the touch listener
                                                    // first, and the other two see the gesture only if
                                                    // it returns false.
                                                    binding.imageButton.setOnClickListener(new SendClickListener(this));
                                                    binding.imageButton.setOnLongClickListener(new VoiceRecordLongClickListener(this));
                                                    binding.imageButton.setOnTouchListener(new VoiceRecordTouchListener(this));
                                                    binding.footerView.setOnDismissClickListener(v -> v.setVisibility(View.GONE));

                                                    return binding.rootView;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's id, so a missing
        // recycler view gives a message naming the messaging_recycler_view resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupContent() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.create(getActivity());
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.homeAsUpEnabled = true;

        // Only when the stored device's role is ADULT does the toolbar get the preset-messages
        // menu and its listener before build(); other roles skip both fields.
        if (Boolean.valueOf(recorder.deviceRepository.get().getRole() == DeviceRole.ADULT)) {
            toolbarBuilder.menuResId = R.menu.menu_preset_messages;
            toolbarBuilder.menuListener = new BelmeTorMenuListener(this);
        }

        toolbarBuilder.build();

        Activity messagingManagementActivity = getActivity();
        // The avatar is loaded only when the host is a MessagingManagementActivity, using the
        // image URL of the device found by deviceUdid.
        if (messagingManagementActivity instanceof MessagingManagementActivity) {
            CircularImageView avatar = ((MessagingManagementActivity) messagingManagementActivity).binding.toolbar.avatar;
            AvatarHelper.loadAvatarFromUrl(imageLoader, avatar, recorder.deviceRepository.findDeviceByUdid(deviceUdid).getImageUrl());
        }

        Activity activity = getActivity();
        // The title step needs an attached host that is a MessagingManagementActivity;
        // requireNonNull throws when no activity is present.
        Objects.requireNonNull(activity);
        ((MessagingManagementActivity) activity).binding.toolbar.title.setText(recorder.getContactName(deviceUdid));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs at the end of the fragment's life because after dispose any later add is
        // disposed at once, unlike the clear in onStop.
        disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stop and release the voice message player of the list
        VoicePlayer player = adapter.player;
        // Progress updates stop and the callback is told playback stopped before the MediaPlayer,
        // if one exists, is released and the current message is cleared.
        player.stopProgressUpdates();
        player.callback.onPlaybackStopped();
        player.playing = false;
        MediaPlayer mediaPlayer = player.getMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        player.currentMessage = null;
    }

    @b3.d.a.l(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorResult errorResult) {
        timber.log.Timber.d("onEvent(%s)", errorResult);
        // Only an error whose message is exactly FORBIDDEN_ERROR is acted on, with text that
        // embeds the contact name from the device lookup; other errors are only logged.
        if ("FORBIDDEN_ERROR".equals(errorResult.message)) {
            findItemByName(getString(R.string.message_contact_not_set, recorder.getContactName(deviceUdid)));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        timber.log.Timber.d("onChatStop()");
        // Cleared on pause and set again on resume.
        recorder.sessionStore.accessToken = null;
        // Must stay paired with the register in onResume, since unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        getContext().unregisterReceiver(timeTickReceiver);
        // Any voice message being played stops when the screen leaves the foreground.
        adapter.stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is rebuilt from the account id and the device udid, replacing the null set in
        // onPause.
        recorder.sessionStore.accessToken = Message.buildConversationId(recorder.accountId, deviceUdid);
        getContext().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        // Each resume records one screen view.
        pageViewTracker.trackScreen(getActivity(), "MessageHistoryPgView", screenName);
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.k(this);
        timber.log.Timber.d("onChatStart(" + deviceUdid + ")");
        // Set here as well as in onResume, so the token is present from onStart onward.
        recorder.sessionStore.accessToken = Message.buildConversationId(recorder.accountId, deviceUdid);

        io.reactivex.disposables.CompositeDisposable compositeDisposable = disposables;

        timber.log.Timber.d("getMessages()");
        // The device's message stream is mapped through MessageItemsMapper, with flatMap using the
        // default buffer size for both concurrency and prefetch. subscribeOn takes effect wherever
        // it sits in the chain, so the work starts on the io scheduler and results arrive on the
        // ui scheduler.
        io.reactivex.Flowable messagesFlowable = recorder.messageRepository.getMessages(deviceUdid);
        // RequestMax requests an unbounded number of items; each emission goes to
        // MessagesUpdateConsumer and errors go to ErrorLogConsumer.
        compositeDisposable.add(messagesFlowable.flatMap(new MessageItemsMapper(recorder), false, io.reactivex.Flowable.bufferSize(), io.reactivex.Flowable.bufferSize())
                .observeOn(presenter.ui())
                .subscribeOn(presenter.io())
                .subscribe(new MessagesUpdateConsumer(this), new ErrorLogConsumer(this), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE));
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.m(this);
        // clear, not dispose, keeps the container usable, so each start-to-stop period holds one
        // live message subscription.
        disposables.clear();
    }

    /**
     * max is unboxed, so a null Boolean throws; true grows the button to 2.2 times its size and
     * false returns it to normal, both through ViewPropertyAnimator, which starts on its own.
     */
    public final void animateSendButton(Boolean max) {
        if (max) {
            binding.imageButton.animate().scaleX(2.2f).scaleY(2.2f);
        } else {
            binding.imageButton.animate().scaleX(1).scaleY(1);
        }
    }

    public final void showRecordingError(final ErrorReason errorReason) {
        // hasError is set for every reason before the message is chosen; a null reason throws at
        // the equals call.
        hasError = true;
        String alertMessage = "";
        // MAX_LENGTH only builds the message with the device limit filled in, while BACKGROUND
        // also puts the recording UI back to its text-input state.
        if (errorReason.equals(ErrorReason.MAX_LENGTH)) {
            alertMessage = String.format(getString(R.string.voice_message_max_length_reached), maxVoiceLength);
        } else if (errorReason.equals(ErrorReason.BACKGROUND)) {
            animateSendButton(false);
            // A null token removes every callback and message pending on this handler.
            handler.removeCallbacksAndMessages(null);
            binding.iconImage.setVisibility(View.GONE);
            binding.textView.setVisibility(View.GONE);
            binding.barGroup.setVisibility(View.GONE);
            binding.titleInput.setHint(getResources().getString(R.string.messaging_text_message));
            alertMessage = getString(R.string.voice_message_record_error);
        }

        // The dialog is only requested when the base fragment's listener is set; otherwise
        // hasError alone records the error.
        DialogSetupFunction event = new DialogSetupFunction(alertMessage);
        BaseFragmentListener listener = this.listener;
        if (listener != null) {
            listener.transform(event);
        }
    }


    public final Boolean hasRecordPermission() {
        return s2.j.e.a.a(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public final void sendMessage(String content, PayloadType payloadType) {
        io.reactivex.Completable request;
        // The branch depends on the PayloadType's declaration position: ordinal 0 passes content
        // through EmojiReplacer, ordinal 1 sends it unchanged, and any other ordinal throws before
        // any request is built.
        switch (payloadType.ordinal()) {
            case 0:
                request = recorder.messageRepository.sendMessage2(EmojiReplacer.replaceEmojis(content), payloadType, deviceUdid);
                break;
            case 1:
                // The recorder stops holding the recording path as soon as the send is built.
                recorder.recordingPath = null;
                request = recorder.messageRepository.sendMessage2(content, payloadType, deviceUdid);
                break;
            default:
                throw new IllegalArgumentException("Unsupported PayloadType: " + payloadType);
        }
        // Each request joins disposables, so the clear in onStop also drops an unfinished send;
        // success goes to SendSuccessAction with the payload type.
        disposables.add(request
                .observeOn(presenter.ui())
                .subscribeOn(presenter.io())
                .subscribe(new SendSuccessAction(this, payloadType), new ErrorLogConsumer(this)));
    }

    /**
     * Selects the branch taken in showRecordingError.
     */
    public enum ErrorReason {
        MAX_LENGTH, BACKGROUND
    }

    public enum InputMode {
        TEXT, VOICE
    }
}
