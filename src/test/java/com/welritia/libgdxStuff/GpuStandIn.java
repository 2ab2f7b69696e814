package com.welritia.libgdxStuff;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU under Robolectric: a GL that draws nothing but hands out names and says
 * that shaders compile and link. The tests do the GL thread's part: start() makes the surface,
 * which runs the view's create(), and frames() draws frames, which runs render().
 */
public class GpuStandIn {

	static Object answer(String name, Class<?> type, Object[] args) {
		if (name.startsWith("glCreate") || name.startsWith("glGen"))
			return 1;
		if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
			int pname = (Integer) args[1];
			((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
		}
		if (type == int.class)
			return 0;
		if (type == boolean.class)
			return false;
		if (type == float.class)
			return 0f;
		if (type == String.class)
			return "";
		return null;
	}

	static final GL20 GL = (GL20) Proxy.newProxyInstance(GpuStandIn.class.getClassLoader(),
			new Class<?>[] { GL20.class }, (proxy, method, args) -> answer(method.getName(), method.getReturnType(), args));
	static final GL10 GL10 = (GL10) Proxy.newProxyInstance(GpuStandIn.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> answer(method.getName(), method.getReturnType(), args));

	public static void start(AndroidApplication activity) {
		AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
		graphics.setGL20(GL);
		graphics.onSurfaceChanged(GL10, 1196, 720);
	}

	public static void frames(AndroidApplication activity, int count) {
		for (int i = 0; i < count; i++)
			((AndroidGraphics) activity.getGraphics()).onDrawFrame(GL10);
	}
}
