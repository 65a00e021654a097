/*
 * Checks that LoaderHost.of returns a LoaderManagerImpl holding the very owner passed in and that
 * owner's own ViewModelStore.
 */
package app.lifecycle;

import static org.junit.Assert.assertSame;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoaderHostTest {

    /**
     * The smallest owner that is both a LifecycleOwner and a ViewModelStoreOwner, so of can take
     * the lifecycle and the store from one object.
     */
    static final class Owner implements LifecycleOwner, ViewModelStoreOwner {
        final ViewModelStore store = new ViewModelStore();
        /**
         * LifecycleRegistry takes its owner when built; the field initializer passes this Owner.
         */
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public ViewModelStore getViewModelStore() {
            return store;
        }

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void ofMakesAManagerForTheOwnerAndItsStore() {
        Owner owner = new Owner();
        LoaderManagerImpl manager = (LoaderManagerImpl) LoaderHost.of(owner);
        assertSame(owner, manager.owner);
        assertSame(owner.store, manager.store);
    }
}
