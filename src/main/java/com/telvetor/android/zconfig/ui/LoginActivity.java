/*
 * Sets no layout and only creates its logger when the activity is created.
 */
package com.telvetor.android.zconfig.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import unnamed.Logger;

@SuppressLint("HandlerLeak")
public class LoginActivity extends Activity
{

	Logger logger;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		/*
		 * init helper
		 */
		logger = Logger.create("com.telvetor.android.zconfig.ui.LoginActivity");
	}

}
