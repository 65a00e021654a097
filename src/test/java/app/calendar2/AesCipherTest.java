/*
 * Checks that AesCipher turns bytes into a nonempty string unlike the plaintext. The same
 * passphrase must decrypt it back, and another passphrase must not.
 */
package app.calendar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

	@Test
	public void roundTripWithTheRightKeyOnly() {
		String secret = "2024;3;15;Anniversaire";
		String sealed = new AesCipher("clé de sauvegarde").encrypt(secret.getBytes());
		assertNotEquals("", sealed);
		assertNotEquals(secret, sealed);
		assertEquals(secret, new AesCipher("clé de sauvegarde").decrypt(sealed));
		assertNotEquals(secret, new AesCipher("autre clé").decrypt(sealed));
	}
}
