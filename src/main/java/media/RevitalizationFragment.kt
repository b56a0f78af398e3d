package media

import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.databinding.InfoBinding
import app.emergency.ClickListener
import de.telsafen.barmer.kindernotfall.App
import de.telsafen.barmer.kindernotfall.R
import extensions.isScreenReaderOn
import extensions.setA11yDelegator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RevitalizationFragment : Fragment() {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var mediaPlayer: MediaPlayer? = null

    @JvmField var shouldPlay = false
    private var loopActive = false
    private var focusListener: AudioFocusListener? = null
    private var focusRequest: AudioFocusRequest? = null
    @JvmField var hasAudioFocus = true
    @JvmField var isPaused = false
    private var vibrator: Vibrator? = null
    private var savedVolume: Int = 5

    private lateinit var binding: InfoBinding

    // Plays one pulse and schedules the next one
    private var pulseRunnable: Runnable? = null
    // The scope the pulses run in, so a running pulse can be cancelled
    private val pulseScope = CoroutineScope(Dispatchers.IO)

    /**
     * Schedules the execution of the pulse runnable
     * unless a loop is already active or the process is paused
     */
    fun schedulePulse() {
        if (!loopActive && !isPaused) {
            // Drops any pulse already queued on this handler, and cancels one still running,
            // before posting, so repeated calls leave one pulse chain, starting 150 ms later.
            handler.removeCallbacksAndMessages(null)
            pulseScope.coroutineContext.cancelChildren()
            // Falls back to an empty runnable when called before onResume has built the pulse.
            handler.postDelayed(pulseRunnable ?: Runnable { }, 150)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        maximizeAlarmVolume(saveCurrent = true)

        // Set content description for better accessibility
        if (context?.isScreenReaderOn() == true) {
            binding.heartIcon.setA11yDelegator(getString(R.string.a11y_delegate_text_start_revitalization))
        }
    }



    /**
     * Just a helper function for changing the volume of the stream..
     */
    private fun maximizeAlarmVolume(saveCurrent: Boolean) {
        val audioManager: AudioManager = binding.root.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (saveCurrent) {
            // Only onViewCreated passes true, so savedVolume holds the level from before the
            // screen first raised it. Later calls must pass false, or the maximum would be saved
            // and then "restored".
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), DEFAULT_FLAG)
    }
    fun updateButtonText() {
        binding.startTimerButton.text = if (isPaused) getString(R.string.start_timer) else getString(R.string.pause_timer)
    }

    /**
     * This function initializes all the necessary items for the revitalization process
     */
    override fun onResume() {
        // Each resume starts paused and silent: the start button begins the beat and sets
        // shouldPlay.
        isPaused = true
        shouldPlay = false



        //Reset heart size and clear animation
        CoroutineScope(Dispatchers.Main).launch {
            binding.heartIcon.scaleX = 1f
            binding.heartIcon.scaleY = 1f
            binding.heartIcon.clearAnimation()
        }

        if (activity != null) {
            // Lock the screen's orientation to portrait
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Simulate screen being always awake
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        //Prepare MediaPlayer object and it's settings
        try { mediaPlayer?.release() } catch (_: Exception) {}
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
            .build()

        mediaPlayer = MediaPlayer()
        val uri = "android.resource://${context?.packageName}/raw/one_twenty_bpm_one_shot"
        mediaPlayer?.apply {
            setDataSource(binding.root.context, Uri.parse(uri))
            isLooping = false
            setAudioAttributes(attrs)
            setOnPreparedListener { /* ready */ }
            // Synchronous prepare, so the player is ready before any pulse can call start.
            prepare()
        }
        // A fresh listener per resume. requestFocusAndStart needs it on API 26 and later.
        focusListener = AudioFocusListener(this)

        // set stream to max
        maximizeAlarmVolume(saveCurrent = false)

        // runnables
        pulseRunnable = Runnable {
            // The pulse body runs on IO so its delay calls do not block the main thread. Every
            // view change hops back to Main.
            pulseScope.launch {
                try {
                    //Reset heart size and clear animation
                    CoroutineScope(Dispatchers.Main).launch {
                        binding.heartIcon.scaleX = 1f
                        binding.heartIcon.scaleY = 1f
                        binding.heartIcon.clearAnimation()
                    }

                    // Sound and animation in one handler call
                    // Only if the user hasn't paused the revitalization process with the correct button in the UI
                    if (shouldPlay) {
                        // Stop the previous tone if it is still playing, and prepare it again for start
                        if (mediaPlayer?.isPlaying == true) {
                            mediaPlayer?.stop()
                            mediaPlayer?.prepare()
                        }

                        //start the heart animation
                        CoroutineScope(Dispatchers.Main).launch {
                            binding.heartIcon.animate().scaleX(1.5f).scaleY(1.5f).setDuration(100)
                        }


                        // Request audio focus and start the tone
                        requestFocusAndStart()



                        // Only vibrate if we have audio focus (it means we are in sync)
                        if (hasAudioFocus) {
                            // Vibration is skipped when focus was denied, so the haptic pulse
                            // never runs without the tone.
                            pulseVibrate()
                        }

                        // The 100 ms grow phase plus the 400 ms shrink phase below make one pulse
                        // 500 ms, so 60000 / 500 gives 120 pulses per minute, matching the tone
                        // resource. Changing either delay changes the rate.
                        delay(100)

                        CoroutineScope(Dispatchers.Main).launch {
                            binding.heartIcon.animate().scaleX(1f).scaleY(1f).setDuration(400)
                        }

                        delay(400)
                    }

                } catch (e: Exception) {
                    // Any failure ends this chain without posting the next pulse, so the loop
                    // stops until schedulePulse is called again.
                    return@launch
                }

                // schedule next pulse
                try {
                    // Paused state is read only after the pulse finishes, so a pause lets the
                    // current pulse run out and then ends the chain.
                    if (!isPaused) {
                        handler.post(pulseRunnable ?: Runnable { })
                    } else {
                        // Clearing this lets a later resume start a fresh chain through
                        // schedulePulse.
                        loopActive = false
                    }
                } catch (e: Exception) { }
            }
        }

        // click listener for start/pause button
        // Toggles between pausing and resuming the revitalization process
        binding.startTimerButton.setOnClickListener {
            isPaused = !isPaused

            if (isPaused) {
                shouldPlay = false
                loopActive = false
                handler.removeCallbacksAndMessages(null)

                // Abandon focus
                try {
                    val am = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) focusRequest?.let { am.abandonAudioFocusRequest(it) } else am.abandonAudioFocus(focusListener)
                } catch (_: Exception) {}

                // Pause the sound after abandoning focus
                try {
                    if (mediaPlayer?.isPlaying == true) {
                        // Fade out quickly to avoid a click
                        mediaPlayer?.setVolume(0f, 0f)

                        // Small delay before pausing to ensure volume reaches zero
                        Handler(Looper.getMainLooper()).postDelayed({
                            // This runs on its own main-looper Handler, so
                            // handler.removeCallbacksAndMessages(null) on the shared handler does
                            // not cancel this delayed pause.
                            mediaPlayer?.pause()
                            // Reset volume after pausing
                            mediaPlayer?.setVolume(1.0f, 1.0f)
                        }, 20)
                    }
                } catch (_: Exception) {}

                // Liberate the screen's orientation
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

                // And finally stop the illusion of the screen being always awake
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                // Set the stream volume back to what we started with
                val audioManager = binding.root.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Restores the level captured in onViewCreated before the stream was maximized.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, DEFAULT_FLAG)
            } else {
                try {

                    // The order matters: shouldPlay must be set before the pulse is scheduled,
                    // otherwise the first pulse only resets the heart.
                    shouldPlay = true
                    loopActive = false
                    schedulePulse()

                    // Lock the screen's orientation to portrait
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    // Simulate screen being always awake
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                    // Set the stream volume to MAX
                    maximizeAlarmVolume(false)


                    // Set volume to max on the mediaPlayer before re-requesting focus
                    mediaPlayer?.setVolume(1f, 1f)
                    // Optimistic reset; requestFocusAndStart overwrites it with the real result.
                    hasAudioFocus = true
                    requestFocusAndStart()
                } catch (e: Exception){
                    Log.e("INTERESTING", e.toString())
                }
            }

            updateButtonText()
        }


        //Wire up the heartIcon to function as the button for activating and deactivating accessibility mode
        //Otherwise activating and deactivating talkback will be done through volume buttons like for most apps
        binding.heartIcon.setOnClickListener(ClickListener(this, 1))


        updateButtonText()
        App.instance.activity.setToolbarTitle(getString(R.string.resurrection), true)

        super.onResume()
    }

    /**
     * This function destroys all the object initialized in @fun onResume(),
     * resets all the heart elements to their original state
     * and removes all the callbacks Scheduled. This is important to close the loop
     */
    override fun onPause() {
        activity?.volumeControlStream = AudioManager.USE_DEFAULT_STREAM_TYPE

        // A pulse past its delays sees this at its reschedule check and stops; one still in a delay
        // is cancelled below.
        isPaused = true


        // Cancel coroutine-related tasks and remove callbacks
        pulseScope.coroutineContext.cancelChildren()
        handler.removeCallbacksAndMessages(null)

        updateButtonText()

        try {
            val am = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val request = focusRequest
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && request != null) {
                am.abandonAudioFocusRequest(request)
            } else {
                focusListener?.let { am.abandonAudioFocus(it) }
            }
        } catch (_: Exception) {}

        if (activity != null) {
            //allow the screen to turn off again
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            //release the lock on the screen's orientation
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        //reset audio stream to default values
        val audioManager: AudioManager = binding.root.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Leaving the screen always restores the level captured in onViewCreated, even when the
        // user never started the pulse.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, DEFAULT_FLAG)

        // release MediaPlayer
        try {
            mediaPlayer?.release()
        } catch (_: Exception) {}

        //reset the heart views
        CoroutineScope(Dispatchers.Main).launch {
            binding.heartIcon.scaleX = 1f
            binding.heartIcon.scaleY = 1f
            binding.heartIcon.clearAnimation()
        }

        super.onPause()
    }

    /**
     * Helper that requests audio focus and starts the metronome tone if playing is wanted
     */
    private fun requestFocusAndStart() {
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val result: Int

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .build()

            val builder = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(false)

            // Without a listener no focus is requested
            val listener = focusListener ?: return
            val request = builder
                .setOnAudioFocusChangeListener(listener)
                .setFocusGain(AudioManager.AUDIOFOCUS_GAIN)
                .build()
            focusRequest = request

            result = audioManager.requestAudioFocus(request)
        } else {
            @Suppress("DEPRECATION")
            result = audioManager.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Focus obtained — ensure volume is full and start
            mediaPlayer?.setVolume(1f, 1f)
            hasAudioFocus = true
            mediaPlayer?.let {
                try {
                    if (shouldPlay) {
                        // Focus can be granted while shouldPlay is false, for example right after
                        // onResume; the tone starts only when playing is wanted.
                        it.start()
                    }
                } catch (_: Exception) {}
            }
        } else {
            // Fall back to silence without trying to start.
            mediaPlayer?.setVolume(0f, 0f)
            // Clearing this flag also suppresses vibration in the pulse loop until focus is
            // granted again.
            hasAudioFocus = false
        }
    }


    /**
     * Helper function that is used to set the pulse of a vibration effect
     */
    private fun pulseVibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The 100 ms buzz matches the 100 ms grow phase of the heart animation.
            vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(100)
        }
    }

    companion object {
        /**
         * Zero means no flags, so volume changes show no system volume panel and play no sound.
         */
        const val DEFAULT_FLAG = 0
    }

}
