/*
 * Checks SignatureVerifier.verifySignature under Robolectric: missing input is refused with false,
 * while a full data and signature pair ends in an IOException instead of returning true.
 */
package app.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The purchase check stays in force: with the app's placeholder key no purchase verifies. */
@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {
    @Test
    public void refusesEmptyDataOrSignature() throws IOException {
        // Empty data, an empty signature and both null each return false rather than throwing.
        assertFalse(SignatureVerifier.verifySignature("", "c2ln"));
        assertFalse(SignatureVerifier.verifySignature("{\"orderId\":\"1\"}", ""));
        assertFalse(SignatureVerifier.verifySignature(null, null));
    }

    @Test
    public void doesNotVerifyAPurchaseAgainstThePlaceholderKey() {
        assertThrows(IOException.class,
                () -> SignatureVerifier.verifySignature("{\"orderId\":\"1\"}", "c2lnbmF0dXJl"));
    }
}
