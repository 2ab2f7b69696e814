package com.welritia.libgdxStuff;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's GPU check: Robolectric has no EGL, so libGDX is told that OpenGL ES
 * 2.0 is there. Frames are drawn by the tests through GpuStandIn.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	public boolean supportsExtension(String extension) {
		return false;
	}
}
