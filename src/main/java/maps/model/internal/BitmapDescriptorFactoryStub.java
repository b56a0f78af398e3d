/*
 * Abstract server-side base that pairs BinderStub with the bitmap descriptor factory interface.
 */
package maps.model.internal;

import com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate;

public abstract class BitmapDescriptorFactoryStub extends BinderStub implements IBitmapDescriptorFactoryDelegate
{
	public static final int DEFAULT_TRANSACTION = 0;


	protected BitmapDescriptorFactoryStub() {
		super(null);
	}


}
