/*
 * Makes a plain Activity a LifecycleOwner and a KeyEventDispatcher.Component. onCreate injects
 * ReportFragment, which drives lifecycleRegistry through the activity's lifecycle events.
 * onSaveInstanceState moves the registry to CREATED before the superclass saves state. Key events
 * first go to handlers registered before the view hierarchy, and KeyEventDispatcher then calls
 * back into superDispatchKeyEvent to reach the normal Activity path.
 */
package compat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import androidx.core.view.KeyEventDispatcher;

public class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component
{

    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ReportFragment.injectIfNeededIn(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The registry may throw here when called off the main thread. Marking CREATED first means
        // observers see the state drop before the instance state is saved.
        lifecycleRegistry.enforceMainThreadIfNeeded("markState");
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        View view = getWindow().getDecorView();
        if (view != null && KeyEventDispatcher.dispatchBeforeHierarchy(view, event))
        {
            return true;
        }

        // Passing this as the Component lets the dispatcher fall back to superDispatchKeyEvent
        // rather than re-entering this override.
        return KeyEventDispatcher.dispatchKeyEvent(this, view, this, event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event)
    {
        View view = getWindow().getDecorView();

        if (view != null && KeyEventDispatcher.dispatchBeforeHierarchy(view, event))
        {
            return true;
        }

        // After the pre-hierarchy check, shortcut events go straight to Activity and skip
        // KeyEventDispatcher.dispatchKeyEvent.
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event)
    {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public Lifecycle getLifecycle()
    {
        return lifecycleRegistry;
    }
}
