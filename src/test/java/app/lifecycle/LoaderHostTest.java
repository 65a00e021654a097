package app.lifecycle;

import static org.junit.Assert.assertSame;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.j_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoaderHostTest {

    static final class Owner implements j_2, b0_2 {
        final Object store = new Object();

        @Override
        public Object i() {
            return store;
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
