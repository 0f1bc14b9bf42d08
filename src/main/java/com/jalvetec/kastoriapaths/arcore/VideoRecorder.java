/*
 * Holds the recording settings and, while recording, the MediaRecorder and its input surface; a
 * non-null mMediaRecorder is what marks a recording as running. Call setSceneView before the first
 * toggle, because startRecording reads the view's context. Call setVideoQuality before it too,
 * because the size and rates are read when recording starts. onToggleRecord then alternates
 * between startRecording and stopRecording. Each recording goes to a new file in the app's
 * external Movies/Sceneform folder.
 */
package com.jalvetec.kastoriapaths.arcore;

import android.content.res.Configuration;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;

import com.google.ar.sceneform.SceneView;

import java.io.File;
import java.io.IOException;

/**
 * Records what a scene view shows to an mp4 file (H.264), through a MediaRecorder whose surface
 * the view mirrors its frames to.
 */
public class VideoRecorder {
	private static final String TAG = VideoRecorder.class.getSimpleName();
	private static final int DEFAULT_WIDTH = 1280;
	private static final int DEFAULT_HEIGHT = 720;
	private static final int DEFAULT_BIT_RATE = 10_000_000;
	private static final int DEFAULT_FRAME_RATE = 30;

	private SceneView mSceneView;
	private MediaRecorder mMediaRecorder;
	private Surface mSurface;
	private File mVideoPath;
	private int mWidth = DEFAULT_WIDTH;
	private int mHeight = DEFAULT_HEIGHT;
	private int mBitRate = DEFAULT_BIT_RATE;
	private int mFrameRate = DEFAULT_FRAME_RATE;

	/**
	 * Takes size, bit rate and frame rate from the camcorder profile of that quality when the
	 * device has one; the video stands upright in portrait.
	 */
	public void setVideoQuality(int quality, int orientation){
		if(CamcorderProfile.hasProfile(quality)){
			CamcorderProfile profile = CamcorderProfile.get(quality);
			mWidth = profile.videoFrameWidth;
			mHeight = profile.videoFrameHeight;
			mBitRate = profile.videoBitRate;
			mFrameRate = profile.videoFrameRate;
		}
		// Only the orientation of the stored size changes: a 1280 x 720 profile in portrait gives
		// 720 x 1280, and a size already taller than wide is kept as it is.
		if(orientation == Configuration.ORIENTATION_PORTRAIT && mWidth > mHeight){
			int width = mWidth;
			mWidth = mHeight;
			mHeight = width;
		}
	}

	public void setSceneView(SceneView sceneView){
		mSceneView = sceneView;
	}

	/**
	 * Starts recording, or stops it when it runs; returns whether it records now.
	 */
	public boolean onToggleRecord(){
		if(mMediaRecorder != null){
			stopRecording();
			return false;
		}
		return startRecording();
	}

	public File getVideoPath(){
		return mVideoPath;
	}

	private boolean startRecording(){
		File folder = new File(mSceneView.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Sceneform");
		folder.mkdirs();
		// The millisecond timestamp gives each recording its own file name; getVideoPath keeps
		// returning the latest one after it stops.
		mVideoPath = new File(folder, "Sceneform" + System.currentTimeMillis() + ".mp4");
		MediaRecorder recorder = new MediaRecorder();
		try{
			// MediaRecorder accepts these calls only in this order: source, then format, then
			// file, rates, size and encoder, then prepare and start. On any failure the recorder
			// is released and nothing is kept.
			recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setOutputFile(mVideoPath.getAbsolutePath());
			recorder.setVideoEncodingBitRate(mBitRate);
			recorder.setVideoFrameRate(mFrameRate);
			recorder.setVideoSize(mWidth, mHeight);
			recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			recorder.prepare();
			recorder.start();
		}catch(IOException | RuntimeException e){
			Log.e(TAG, "Recording could not start", e);
			recorder.release();
			return false;
		}
		mMediaRecorder = recorder;
		// With a SURFACE source the input surface exists only after prepare, so it is fetched
		// here; the view then copies its frames into it at the recorded size.
		mSurface = recorder.getSurface();
		if(mSurface != null){
			mSceneView.startMirroringToSurface(mSurface, 0, 0, mWidth, mHeight);
		}
		return true;
	}

	private void stopRecording(){
		if(mSurface != null){
			mSceneView.stopMirroringToSurface(mSurface);
			mSurface = null;
		}
		try{
			// stop throws when no frame reached the recorder; the file is not finished then, but
			// the recorder is still released below.
			mMediaRecorder.stop();
		}catch(RuntimeException e){
			Log.e(TAG, "Recording stopped without frames", e);
		}
		mMediaRecorder.release();
		mMediaRecorder = null;
	}
}
