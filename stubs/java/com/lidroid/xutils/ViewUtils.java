// Stand-in for xUtils' ViewUtils: inject(activity) puts into each @ViewInject field the view with
// that id and makes each @OnClick method (one View parameter) the click listener of the views
// with its ids, over the activity's class and its superclasses up to Android's own.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(final Activity activity) {
		for (Class<?> type = activity.getClass(); type != null && !type.getName().startsWith("android."); type = type
				.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject == null) {
					continue;
				}
				field.setAccessible(true);
				try {
					field.set(activity, activity.findViewById(viewInject.value()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
			for (final Method method : type.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				method.setAccessible(true);
				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							method.invoke(activity, v);
						} catch (IllegalAccessException e) {
							throw new IllegalStateException(e);
						} catch (InvocationTargetException e) {
							Throwable cause = e.getCause();
							if (cause instanceof RuntimeException) {
								throw (RuntimeException) cause;
							}
							if (cause instanceof Error) {
								throw (Error) cause;
							}
							throw new RuntimeException(cause);
						}
					}
				};
				for (int id : onClick.value()) {
					View view = activity.findViewById(id);
					if (view != null) {
						view.setOnClickListener(listener);
					}
				}
			}
		}
	}
}
