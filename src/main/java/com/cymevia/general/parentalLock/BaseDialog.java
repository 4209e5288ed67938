/*
 * Dialog that must be opened with openDialog; show() only logs a DialogException message and
 * leaves the dialog hidden. openDialog shows it only while the owning Activity is not finishing
 * and the dialog is not already showing. It records the open time for getTotalDisplayDuration.
 * When orientation changes are allowed, it saves the activity's requested orientation, switches
 * the activity to sensor orientation, and restores the saved value on dismiss or detach.
 * setContentView adds a ConfigurationHelperView that forwards configuration, visibility and focus
 * changes to empty hooks that subclasses can override.
 */
package com.cymevia.general.parentalLock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cymevia.general.utils.KPLogger;
import com.cymevia.general.utils.Utils;

public class BaseDialog extends Dialog 
{
	protected boolean mIsWaitingToOpen;
	protected Activity mCallingActivity;
	private long mDisplayDuration;
	/**
	 * Activity orientation saved by openDialog; -1 until something is saved.
	 */
	protected int mCurrentOrientationState = -1;
	private boolean mIsAllowedToChangeOrientation;
	private Utils.StaticHandler mStaticHandler;
	
	private final String TAG = "BaseDialog";
	
	public BaseDialog(Context context)
	{
		super(context);
		
		initDialog(context, false);
	}
	
	public BaseDialog(Context context, int theme)
	{
		super(context, theme);
		
		initDialog(context, false);
	}
	
	public BaseDialog(Context context, int theme, boolean isAllowedToChangeOrientation)
	{
		super(context, theme);
		initDialog(context, isAllowedToChangeOrientation);
	}
	
	/**
	 * Only ViewGroup content gets the helper view; otherwise the hooks never fire.
	 */
	private void initConfigurationHelperView(View contentView)
	{
		if (contentView instanceof ViewGroup)
		{
			((ViewGroup) contentView).addView(new ConfigurationHelperView(getContext()));
		}
	}
	
	/**
	 * If a ContextWrapper's base context is not an Activity, the cast throws, the exception is
	 * caught, and mCallingActivity stays null, which makes openDialog and closeDialog do nothing.
	 */
	private void initDialog(Context context, boolean isAllowedToChangeOrientation)
	{
		try 
		{
			if (context != null)
			{
				if (context instanceof Activity)
				{
					mCallingActivity = (Activity)context;
				}
				else if (context instanceof ContextWrapper)
				{
					mCallingActivity = (Activity)((ContextWrapper)context).getBaseContext();
				}
			}
		}
		catch (Exception e)
		{
		
		}
		mIsAllowedToChangeOrientation = isAllowedToChangeOrientation;
		
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) 
			{
				// Orientation is restored only while the activity is still alive.
				if (mCallingActivity != null && !mCallingActivity.isFinishing() && mIsAllowedToChangeOrientation)
				{
					restoreUserOriginalOrientation();
				}
			}
		});
	}
	
	public boolean getIsCanOpen()
	{
		// Always false in this class.
		return false;
	}
	
	// show() is blocked on purpose; openDialog() must be used instead
	@Override
	public void show() 
	{
		try
		{
			// The exception is thrown and caught at once only to log its message; the dialog is
			// not shown.
			throw new DialogException();
		}
		catch (Exception e) 
		{
			KPLogger.ln(TAG, "Error when trying to open dialog: " + e.getMessage());
		}
	}
	
	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		initConfigurationHelperView(view);
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		initConfigurationHelperView(view);
	}
	
	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// This and the dismiss listener can both restore, which applies the same saved value
		// twice.
		if (mIsAllowedToChangeOrientation)
		{
			restoreUserOriginalOrientation();
		}
	}
	
	public void closeDialog()
	{
		if (mCallingActivity != null && !mCallingActivity.isFinishing())
		{
			dismiss();
		}
	}
	
	/**
	 * Created once on the main looper; its handleMessage ignores every message.
	 */
	public Utils.StaticHandler getMyHandlerInstance() 
	{
		if (mStaticHandler == null)
		{
			mStaticHandler = new Utils.StaticHandler(Looper.getMainLooper())
			{
				public void handleMessage(android.os.Message msg) 
				{
					
				};
			};
		}
		return mStaticHandler;
	}
	
	public int getTotalDisplayDuration()
	{
		// Whole seconds since the last openDialog: opened at 1000 ms and called at 3500 ms, it
		// returns 2. If the dialog was never opened, the base is 0.
		return (int)((System.currentTimeMillis() - mDisplayDuration)/1000L);
	}
	
	public void openDialog()
	{
		if (mCallingActivity != null && !mCallingActivity.isFinishing())
		{
			if (!isShowing())
			{
				if (getWindow() != null){
					
					// The window stays non-focusable while it is shown and takes the activity's
					// system UI visibility flags, so the dialog opens with the same bar state as
					// the activity.
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
						getWindow().getDecorView().setSystemUiVisibility(mCallingActivity.getWindow().getDecorView().getSystemUiVisibility());
					
				}
				// Timestamp is taken just before showing, for getTotalDisplayDuration.
				mDisplayDuration = System.currentTimeMillis();
				super.show();
				
				if(getWindow() != null){

					// Focus is allowed again after showing, and updateViewLayout reapplies the
					// window attributes to the decor view.
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				}
				((WindowManager)mCallingActivity.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(getWindow().getDecorView(), getWindow().getAttributes());
				
				if (mIsAllowedToChangeOrientation)
				{
					// The orientation must be saved before it is overridden; otherwise the sensor
					// value would be saved and later restored.
					saveUserOriginalOrientation();
					mCallingActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
			}
		}
	}
	
	public void onDialogOrientationChange(boolean isPortrait)
	{
		
	}
	
	public void onDialogVisibilityChange(int visibility)
	{
		
	}
	
	public void onDialogFocusChange(boolean hasFocus)
	{
		
	}
	
	public void onDialogWindowVisibilityChange(boolean isVisible)
	{
		
	}
	
	public void restoreUserOriginalOrientation()
	{
		// Applies the saved value, or -1 if nothing was saved.
		mCallingActivity.setRequestedOrientation(mCurrentOrientationState);
	}
	
	public void saveUserOriginalOrientation()
	{
		if (mCallingActivity != null && !mCallingActivity.isFinishing())
		{
			mCurrentOrientationState = mCallingActivity.getRequestedOrientation();
		}
	}

	/**
	 * Its constructor is private, so only code inside BaseDialog can build it.
	 */
	public class DialogException extends Exception
	{
		private static final long serialVersionUID = 1L;

		private DialogException() 
		{
			
		}
		
		public String getMessage() 
		{
			return "Don't use the show() method" + "\n" +
					"Use openDialog() instead!";
		};
	}
	
	public class ConfigurationHelperView extends View
	{

		public ConfigurationHelperView(Context context) 
		{
			super(context);
		}

		@Override
		public void onConfigurationChanged(Configuration newConfig) 
		{
			super.onConfigurationChanged(newConfig);
			
			// Any orientation other than landscape, including undefined, is reported as portrait.
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				onDialogOrientationChange(false);
			}
			else
			{
				onDialogOrientationChange(true);
			}
		}
		
		@Override
		public void onVisibilityChanged(View changedView, int visibility) 
		{
			super.onVisibilityChanged(changedView, visibility);
			
			onDialogVisibilityChange(visibility);
		}
		
		@Override
		public void onWindowFocusChanged(boolean hasWindowFocus) 
		{
			super.onWindowFocusChanged(hasWindowFocus);
			
			onDialogFocusChange(hasWindowFocus);
		}
		
		@Override
		public void onWindowVisibilityChanged(int visibility) 
		{
			super.onWindowVisibilityChanged(visibility);
			
			// Only VISIBLE, GONE and INVISIBLE are mapped; any other value calls no hook.
			if (visibility == View.VISIBLE)
			{
				onDialogWindowVisibilityChange(true);
			}
			else if (visibility == View.GONE || visibility == View.INVISIBLE)
			{
				onDialogWindowVisibilityChange(false);
			}
		}
	}
}
