/*
 * Client proxy for the bitmap descriptor factory interface, built on BinderProxy with that
 * interface's descriptor and no methods of its own.
 */
package maps.model.internal;

import android.os.IBinder;

import com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate;

public final class BitmapDescriptorFactoryProxy extends BinderProxy implements IBitmapDescriptorFactoryDelegate
{
	public BitmapDescriptorFactoryProxy(IBinder remote) {
		super(remote, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
	}
}
