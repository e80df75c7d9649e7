/*
 * A Robolectric shadow for Instrumentation, installed by MailTest's config. It rewrites an
 * intent's extras through a Parcel on every activity start, then lets the default shadow record
 * the start.
 */
package com.ixdelio.ddsafety.msg;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Starting an activity copies the intent's extras through a Parcel, as the system does (Robolectric
 * keeps references), so a Serializable the caller changes after startActivity reaches the new
 * screen as it was.
 */
@Implements(Instrumentation.class)
public class ParcellingInstrumentation extends ShadowInstrumentation {
    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                                                               Activity target, Intent intent, int requestCode, Bundle options) {
        // An intent without extras is passed on unchanged.
        if (intent.getExtras() != null) {
            Parcel p = Parcel.obtain();
            p.writeBundle(intent.getExtras());
            // Rewinds the parcel so the bundle just written can be read back.
            p.setDataPosition(0);
            // This class's loader resolves the app's Parcelable and Serializable classes while the
            // bundle is read.
            intent.replaceExtras(p.readBundle(getClass().getClassLoader()));
            // The parcel goes back to the pool only after the bundle has been read from it.
            p.recycle();
        }
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }
}
