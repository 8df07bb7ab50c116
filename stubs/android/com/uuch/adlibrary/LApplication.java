// Small stand-in for com.uuch.adlibrary.LApplication (the AdDialog library, not to be had
// here): the library's Application, which sets up nothing in the stand-in.
package com.uuch.adlibrary;

import android.app.Application;

public class LApplication extends Application {
}
