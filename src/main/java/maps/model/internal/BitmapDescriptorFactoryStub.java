package maps.model.internal;

/**
 * Incoming calls pass through BinderStub.onTransact before reaching dispatchTransact.
 */
public abstract class BitmapDescriptorFactoryStub extends BinderStub implements BitmapDescriptorFactoryDelegate
{
	public static final int DEFAULT_TRANSACTION = 0;


	protected BitmapDescriptorFactoryStub() {
		super(null);
	}


}
