/*
 * Plays one video into a SurfaceView with an Android MediaPlayer, tracking the player's actual
 * state alongside the state the caller last asked for. prepare() stores the Uri and, once a
 * surface exists, creates or resets the player and starts asynchronous preparation;
 * surfaceCreated() repeats that for a Uri given before the surface was ready. The player's
 * callbacks update the shared state fields and then forward to the caller's listeners, and
 * preparation finishing starts playback if start() was requested meanwhile. A weak handler runs a
 * delayed pause and a repeating seek loop between two time points, and pause() cancels both.
 */
package sm.widget.banner.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import sm.widget.banner.utils.WeakHandler;

public class SurfaceVideoView extends SurfaceView implements SurfaceHolder.Callback, BannerVideoView {

    /**
     * Values for mCurrentState and mTargetState; canStart(), isRelease() and the other checks
     * below compare against these, so a new state must be added to them as well.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_RELEASED = 6;

    /**
     * Created lazily by prepare() and set back to null only by release(), so the next prepare()
     * after a release builds and wires a new player.
     */
    private MediaPlayer mMediaPlayer = null;
    /**
     * current SurfaceHolder
     */
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * remote media player current state, -1 means error
     */
    private int mCurrentState = STATE_IDLE;
    /**
     * last state which user want the player set
     */
    private int mTargetState = STATE_IDLE;
    /**
     * video width
     */
    private int mVideoWidth;
    /**
     * video height
     */
    private int mVideoHeight;
    /**
     * video uri
     */
    private Uri mUri;
    /**
     * video total time length by millisecond
     */
    private int mDuration;
    /**
     * 测量当前设置的Uri地址是否需要自动循环播放
     */
    private boolean mLooping;
    /**
     * 重定义的视频播放状态回调接口
     */
    private OnPlayStateListener mOnPlayStateListener;
    /**
     * 重定义的视频完成回调接口
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    /**
     * 重定义的视频播放错误回调接口
     */
    private MediaPlayer.OnErrorListener mOnErrorListener;
    /**
     * 重定义的视频准备完成回调接口
     */
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    /**
     * 重定义的视频尺寸变化回调接口
     */
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    /**
     * 重定义的视频信息回调接口
     */
    private MediaPlayer.OnInfoListener mOnInfoListener;
    /**
     * 重定义的视频Seek完成回调接口
     */
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    private OnSurfaceCreatedListener mOnSurfaceCreatedListener;
    /**
     * What values of the handler messages: 0x0 fires a delayed pause, 0x1 runs one round of the
     * loopAt() seek loop.
     */
    private static final int HANDLER_MESSAGE_PARSE = 0x0;
    private static final int HANDLER_MESSAGE_LOOP = 0x1;
    /**
     * With mLooping set, completion does not reach the caller; it re-prepares the same Uri, and
     * because mTargetState is still PLAYING from the last start(), the prepared callback starts
     * playback again.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener(){
        @Override
        public void onCompletion(MediaPlayer mp){
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            if(mLooping){
                prepare(mUri.toString());
            }
            else if(null != mOnCompletionListener){
                mOnCompletionListener.onCompletion(mp);
            }
        }
    };

    /**
     * Acts only while PREPARING, so a callback for a preparation that tryAgain(), release() or an
     * error has already replaced is ignored. Duration and size are read before the caller's
     * listener runs, so that listener sees current values through getDuration() and
     * getVideoWidth().
     */
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener(){
        @Override
        public void onPrepared(MediaPlayer pMediaPlayer){
            if(mCurrentState == STATE_PREPARING){
                mCurrentState = STATE_PREPARED;
                try{
                    mDuration = pMediaPlayer.getDuration();
                }
                catch(IllegalStateException e){
                }
                try{
                    mVideoWidth = pMediaPlayer.getVideoWidth();
                    mVideoHeight = pMediaPlayer.getVideoHeight();
                }
                catch(IllegalStateException e){
                }
                if(null != mOnPreparedListener){
                    mOnPreparedListener.onPrepared(mMediaPlayer);
                }
                // This is how a start() made during preparation takes effect: start() only records
                // PLAYING as the target because canStart() was false, and the start happens here.
                if(mTargetState == STATE_PLAYING){
                    start();
                }
            }
        }
    };

    /**
     * Keeps the stored width and height in step with the stream before telling the caller.
     */
    MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener(){
        @Override
        public void onVideoSizeChanged(MediaPlayer pMediaPlayer, int pWidth, int pHeight){
            mVideoWidth = pWidth;
            mVideoHeight = pHeight;
            if(null != mOnVideoSizeChangedListener){
                mOnVideoSizeChangedListener.onVideoSizeChanged(pMediaPlayer, pWidth, pHeight);
            }
        }
    };

    /**
     * Returns false whatever the caller's listener returns, so its result is ignored.
     */
    MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener(){
        @Override
        public boolean onInfo(MediaPlayer pMediaPlayer, int pWhat, int pExtra){
            if(null != mOnInfoListener){
                mOnInfoListener.onInfo(pMediaPlayer, pWhat, pExtra);
            }
            return false;
        }
    };

    private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener(){
        @Override
        public void onSeekComplete(MediaPlayer pMp){
            if(mOnSeekCompleteListener != null){
                mOnSeekCompleteListener.onSeekComplete(pMp);
            }
        }
    };

    /**
     * Marks the player as failed so canStart() refuses further commands until a new prepare().
     * Returning true reports the error as handled to MediaPlayer.
     */
    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener(){
        @Override
        public boolean onError(MediaPlayer pMp, int pWhat, int pExtra){
            mCurrentState = STATE_ERROR;
            if(null != mOnErrorListener){
                mOnErrorListener.onError(pMp, pWhat, pExtra);
            }
            return true;
        }
    };

    private WeakHandler mVideoHandler = new WeakHandler(new Handler.Callback(){
        @Override
        public boolean handleMessage(Message pMsg){
            switch(pMsg.what){
                // A delayed pause scheduled by pauseDelayed().
                case HANDLER_MESSAGE_PARSE:{
                    pause();
                    break;
                }
                // One round of loopAt(): arg1 is the start point and arg2 the period. The loop
                // keeps running only while the player is playing, so pause(), release() or an
                // error ends it at the next round.
                case HANDLER_MESSAGE_LOOP:{
                    if(isPlaying()){
                        /*
                        at first, seek to the start time point
                        */
                        seekTo(pMsg.arg1);
                        /*
                         * resend the loop message for the next round
                         */
                        mVideoHandler.sendMessageDelayed(mVideoHandler.obtainMessage(HANDLER_MESSAGE_LOOP, pMsg.arg1, pMsg.arg2), pMsg.arg2);
                    }
                    break;
                }
            }
            return false;
        }
    });

    public SurfaceVideoView(Context pContext){
        this(pContext, null);
    }

    public SurfaceVideoView(Context pContext, AttributeSet pAttrs){
        this(pContext, pAttrs, 0);
    }

    public SurfaceVideoView(Context pContext, AttributeSet pAttrs, int pDefStyle){
        super(pContext, pAttrs, pDefStyle);
        initVideoView();
    }

    /**
     * 获取系统当前音量，并转化成0~1的音量系数
     *
     * @param pContext 播放器Activity的Context
     * @return 0~1f
     */
    private float getSystemVolume(Context pContext){
        // Falls back to half volume when there is no context or the audio service refuses the
        // call.
        if(pContext == null){
            return 0.5f;
        }
        try{
            AudioManager audioManager = (AudioManager)pContext
                    .getSystemService(Context.AUDIO_SERVICE);
            int streamMaxVolume = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int streamVolume = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            // Ratio of the current to the maximum music-stream volume; for example, a volume of 6
            // on a maximum of 15 gives 0.4.
            return streamVolume * 1.0f / streamMaxVolume;
        }
        catch(UnsupportedOperationException e){
            return 0.5f;
        }
    }

    /**
     * 初始化设置播放视频的SurfaceView属性
     */
    private void initVideoView(){
        mVideoWidth = 0;
        mVideoHeight = 0;
        // Sets the pixel format and registers this view for surface callbacks; the surface
        // lifecycle drives mSurfaceHolder and, through it, whether prepare() and canStart() can go
        // ahead.
        getHolder().setFormat(PixelFormat.RGB_565);
        getHolder().addCallback(this);
        // 没有Focus时不接收事件
        setFocusable(true);
        // focus升级到InTouchMode的事件
        setFocusableInTouchMode(true);
        // 获取当前Focus
        requestFocus();
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    /**
     * 设置播放器音量
     */
    private void setVolume(float pVolume){
        // Ignored unless the player can accept commands, so a volume key pressed before
        // preparation has no effect on the player.
        if(canStart()){
            try{
                mMediaPlayer.setVolume(pVolume, pVolume);
            }
            catch(Exception e){
            }
        }
    }

    /**
     * Recovers from a failed start() or pause() by preparing the same address again on the
     * existing player, which prepare() resets.
     */
    private void tryAgain(Exception pE){
        mCurrentState = STATE_ERROR;
        // The full address is read before mUri is cleared, because prepare() needs it to parse a
        // fresh Uri.
        String path = mUri.toString();
        mUri = null;
        prepare(path);
    }

    /**
     * whether can do start() and go on
     *
     * @return boolean
     */
    public boolean canStart(){
        // True only when a surface is attached, a player exists and preparation has finished;
        // IDLE, PREPARING, ERROR and RELEASED all fail. Playback commands use this test as their
        // guard.
        return ((mSurfaceHolder != null) && (mMediaPlayer != null) && ((mCurrentState == STATE_PREPARED) || (mCurrentState == STATE_PAUSED) || (mCurrentState == STATE_PLAYING) || (mCurrentState == STATE_PLAYBACK_COMPLETED)));
    }

    /**
     * Only the volume keys are handled: the player volume is set to the system music-stream ratio
     * so the video follows the device volume.
     */
    public void dispatchKeyEvent(Context pContext, KeyEvent pEvent){
        switch(pEvent.getKeyCode()){
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:{
                setVolume(getSystemVolume(pContext));
                break;
            }
        }
    }

    /**
     * get current playing position
     *
     * @return int millisecond position
     */
    public int getCurrentPosition(){
        // The player is asked only while playing or paused, and a failure reads as 0. A finished
        // video reports its full duration, and every other state reports 0.
        if((mMediaPlayer != null) && ((mCurrentState == STATE_PLAYING) || (mCurrentState == STATE_PAUSED))){
            try{
                return mMediaPlayer.getCurrentPosition();
            }
            catch(Exception e){
                return 0;
            }
        }
        if((mMediaPlayer != null) && (mCurrentState == STATE_PLAYBACK_COMPLETED)){
            return getDuration();
        }
        return 0;
    }

    /**
     * get video total duration
     *
     * @return int millisecond
     */
    public int getDuration(){
        // The value cached by the prepared callback; prepare() sets it to 0, so it stays 0 until
        // the new video is prepared.
        return mDuration;
    }

    public SurfaceHolder getSurfaceHolder(){
        return mSurfaceHolder;
    }

    /**
     * get video height
     *
     * @return int current video height
     */
    public int getVideoHeight(){
        return mVideoHeight;
    }

    /**
     * get video width
     *
     * @return int current video width
     */
    public int getVideoWidth(){
        return mVideoWidth;
    }

    /**
     * check playback completed flag
     */
    public boolean isComplate(){
        // True only after the video ends and before any new prepare or start.
        return (mMediaPlayer != null) && mCurrentState == STATE_PLAYBACK_COMPLETED;
    }

    /**
     * check current playing flag
     */
    public boolean isPlaying(){
        // Needs both the recorded PLAYING state and the player's own confirmation, so a player
        // that stopped without telling this view still reads as not playing.
        if((mMediaPlayer != null) && (mCurrentState == STATE_PLAYING)){
            try{
                return mMediaPlayer.isPlaying();
            }
            catch(Exception e){
                return false;
            }
        }
        return false;
    }

    /**
     * check current prepared flag
     */
    public boolean isPrepared(){
        return (mMediaPlayer != null) && mCurrentState == STATE_PREPARED;
    }

    /**
     * 检测当前播放流是否已经释放
     *
     * @return boolean
     */
    public boolean isRelease(){
        // Despite its name this is also true before the first prepare() and after an error, not
        // only after release().
        return (mMediaPlayer == null) || mCurrentState == STATE_IDLE || mCurrentState == STATE_ERROR || mCurrentState == STATE_RELEASED;
    }

    /**
     * 设置并执行从某一个时间点开始，至某一点继续的操作，如：循环操作
     *
     * @param pStart int
     * @param pEnd   int
     */
    public void loopAt(int pStart, int pEnd){
        // Pending pause and loop messages are cleared first so that an earlier loopAt() or
        // pauseDelayed() cannot act on the new loop.
        if(mVideoHandler.hasMessages(HANDLER_MESSAGE_PARSE)){
            mVideoHandler.removeMessages(HANDLER_MESSAGE_PARSE);
        }
        if(mVideoHandler.hasMessages(HANDLER_MESSAGE_LOOP)){
            mVideoHandler.removeMessages(HANDLER_MESSAGE_LOOP);
        }
        // Example: loopAt(2000, 5000) seeks to 2000 ms, starts playback if needed, and then every
        // 3000 ms seeks back to 2000 ms while the video is playing.
        int loopTime = pEnd - pStart;
        seekTo(pStart);
        if(!isPlaying()){
            start();
        }
        if(mVideoHandler.hasMessages(HANDLER_MESSAGE_LOOP)){
            mVideoHandler.removeMessages(HANDLER_MESSAGE_LOOP);
        }
        // arg1 is the requested start point pStart. arg2 carries the period into the next round.
        mVideoHandler.sendMessageDelayed(mVideoHandler.obtainMessage(HANDLER_MESSAGE_LOOP, pStart, loopTime), loopTime);
    }

    /**
     * stopback media play, but it will paused play if playing
     */
    @Override
    public void pause(){
        // The target is recorded even when the player is not playing yet, so a pause made during
        // preparation stops the prepared callback from auto-starting.
        mTargetState = STATE_PAUSED;
        if((mMediaPlayer != null) && (mCurrentState == STATE_PLAYING)){
            try{
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
                if(mOnPlayStateListener != null){
                    mOnPlayStateListener.onStateChanged(false);
                }
            }
            catch(IllegalStateException e){
                tryAgain(e);
            }
            catch(Exception e){
                tryAgain(e);
            }
        }
        // Cancels pending delayed pauses and the loopAt() cycle whether or not the player was
        // actually playing.
        if(mVideoHandler.hasMessages(HANDLER_MESSAGE_PARSE)){
            mVideoHandler.removeMessages(HANDLER_MESSAGE_PARSE);
        }
        if(mVideoHandler.hasMessages(HANDLER_MESSAGE_LOOP)){
            mVideoHandler.removeMessages(HANDLER_MESSAGE_LOOP);
        }
    }

    /**
     * 延时一定时间暂停播放，延时到了则将视频暂停播放
     *
     * @param pDelayedTime millisecond延时时间
     */
    public void pauseDelayed(int pDelayedTime){
        // Only one delayed pause is pending at a time; a new call replaces the earlier one and
        // restarts the countdown.
        if(mVideoHandler.hasMessages(HANDLER_MESSAGE_PARSE)){
            mVideoHandler.removeMessages(HANDLER_MESSAGE_PARSE);
        }
        mVideoHandler.sendEmptyMessageDelayed(HANDLER_MESSAGE_PARSE, pDelayedTime);
    }

    @Override
    public void prepare(String pPathOrURL){
        // A null address is ignored and keeps the previous Uri.
        if(pPathOrURL == null){
            return;
        }
        // Skips a repeated request for the same path while its preparation is still running.
        if((mUri != null) && pPathOrURL.equals(mUri.getPath()) && (mCurrentState == STATE_PREPARING)){
            return;
        }
        // The Uri is stored before the surface check, so an address given before the surface
        // exists is prepared later by surfaceCreated().
        mUri = Uri.parse(pPathOrURL);
        if(mSurfaceHolder == null){
            return;
        }
        mDuration = 0;
        Exception exception = null;
        try{
            // The first call builds the player and wires the internal callbacks once; later calls
            // reuse it via reset(), which keeps those callbacks.
            if(mMediaPlayer == null){
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnPreparedListener(preparedListener);
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                mMediaPlayer.setOnErrorListener(mErrorListener);
                mMediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
                mMediaPlayer.setOnInfoListener(infoListener);
            }
            else{
                mMediaPlayer.reset();
            }
            mMediaPlayer.setDisplay(mSurfaceHolder);
            mMediaPlayer.setDataSource(getContext(), mUri);
            mMediaPlayer.prepareAsync();
            // The state changes only after prepareAsync() returns; a throw leaves it to the error
            // branch below.
            mCurrentState = STATE_PREPARING;
        }
        catch(IOException e){
            exception = e;
        }
        catch(IllegalArgumentException e){
            exception = e;
        }
        catch(Exception e){
            exception = e;
        }
        // Any setup failure goes through the internal error listener, so the caller's
        // OnErrorListener sees MEDIA_ERROR_UNKNOWN with extra 0 and the state becomes ERROR.
        if(exception != null){
            mCurrentState = STATE_ERROR;
            if(mErrorListener != null){
                mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public void release(){
        // Clearing the target stops a later prepared callback from auto-starting. Pending handler
        // messages are left queued but do nothing: a loop message sees isPlaying() false, and a
        // delayed pause finds no player.
        mTargetState = STATE_IDLE;
        mCurrentState = STATE_RELEASED;
        if(mMediaPlayer != null){
            try{
                mMediaPlayer.release();
            }
            catch(Exception e){
            }
            mMediaPlayer = null;
        }
    }

    /**
     * seekTo position, if can do, normally it should give a action to hold UI
     *
     * @param pMsec int millisecond information
     */
    public void seekTo(int pMsec){
        if(canStart()){
            try{
                // Negative positions are clamped to 0; the call is dropped when canStart() fails.
                mMediaPlayer.seekTo((pMsec < 0) ? 0 : pMsec);
            }
            catch(Exception e){
            }
        }
    }

    /**
     * 设置是否需要自动循环播放当前视频文件，可以在finish之后进行设置
     *
     * @param pLooping boolean
     */
    public void setLooping(boolean pLooping){
        // The flag is stored even when the player cannot take it yet, so the completion callback
        // can still restart playback by re-preparing the Uri.
        if(canStart()){
            try{
                mMediaPlayer.setLooping(pLooping);
            }
            catch(Exception e){
            }
        }
        mLooping = pLooping;
    }

    /**
     * 设置视频播放结束后回调接口
     *
     * @param pOnCompletionListener OnCompletionListener
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener pOnCompletionListener){
        mOnCompletionListener = pOnCompletionListener;
    }

    /**
     * 设置视频播放错误回调接口
     *
     * @param pOnErrorListener OnErrorListener
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener pOnErrorListener){
        mOnErrorListener = pOnErrorListener;
    }

    /**
     * 视频播放Info状态实现方法
     */
    public void setOnInfoListener(MediaPlayer.OnInfoListener pOnInfoListener){
        mOnInfoListener = pOnInfoListener;
    }

    public void setOnPlayStateListener(OnPlayStateListener pOnPlayStateListener){
        mOnPlayStateListener = pOnPlayStateListener;
    }

    /**
     * 设置视频播放准备完成回调接口
     *
     * @param pOnPreparedListener OnPreparedListener
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener pOnPreparedListener){
        mOnPreparedListener = pOnPreparedListener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener pSeekCompleteListener){
        mOnSeekCompleteListener = pSeekCompleteListener;
    }

    public void setOnSurfaceCreatedListener(OnSurfaceCreatedListener pOnSurfaceCreatedListener){
        mOnSurfaceCreatedListener = pOnSurfaceCreatedListener;
    }

    /**
     * 设置视频播放尺寸变化回调接口
     *
     * @param pOnVideoSizeChangedListener OnVideoSizeChangedListener
     */
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener pOnVideoSizeChangedListener){
        mOnVideoSizeChangedListener = pOnVideoSizeChangedListener;
    }

    /**
     * start play media, if can do, normally it should give a action to hold UI
     */
    @Override
    public void start(){
        // The target is set first so that a start() issued while preparing is carried out by the
        // prepared callback.
        mTargetState = STATE_PLAYING;
        if(canStart()){
            try{
                // Skips MediaPlayer.start() when already playing, but still sets PLAYING and
                // notifies the listener, so a repeated start() reports true again.
                if(!isPlaying()){
                    mMediaPlayer.start();
                }
                mCurrentState = STATE_PLAYING;
                if(mOnPlayStateListener != null){
                    mOnPlayStateListener.onStateChanged(true);
                }
            }
            catch(IllegalStateException e){
                tryAgain(e);
            }
            catch(Exception e){
                tryAgain(e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight){
        // Only the holder is refreshed; size or format changes do not restart the player.
        mSurfaceHolder = pHolder;
    }

    /**
     * surface creator, it means when surface was created reset it's attribute ok
     */
    @Override
    public void surfaceCreated(SurfaceHolder pHolder){
        mSurfaceHolder = pHolder;
        // Prepares again any address given while no surface existed, or the current one when the
        // surface is recreated.
        if(mUri != null){
            prepare(mUri.toString());
        }
        if(mOnSurfaceCreatedListener != null){
            // The listener gets the Uri's path component, or null when no address has been set.
            mOnSurfaceCreatedListener.surfaceCreated(mUri == null ? null : mUri.getPath());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder pHolder){
        // Without a holder canStart() turns false, so playback commands are ignored until a new
        // surface arrives; the player itself is not released here.
        mSurfaceHolder = null;
    }

    /**
     * Told when a new surface is ready, after any stored address has been handed to prepare().
     */
    public interface OnSurfaceCreatedListener{
        /**
         * 播放控件创建接口
         *
         * @param pPathOrURL 当前播放视频地址
         */
        public void surfaceCreated(String pPathOrURL);
    }

    /**
     * Receives true when start() runs and false when pause() actually pauses playback.
     */
    public interface OnPlayStateListener{
        /**
         * 接口回调方法
         *
         * @param pPlaying boolean
         */
        public void onStateChanged(boolean pPlaying);
    }

}
