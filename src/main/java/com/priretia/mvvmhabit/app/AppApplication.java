package com.priretia.mvvmhabit.app;

import android.app.Application;

/** The account module's application; the app's own (TupApplication) extends it. */
public class AppApplication extends Application {
}
