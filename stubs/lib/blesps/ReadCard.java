// Stand-in for the PRMT BLE reader SDK's blesps.ReadCard (vendor SDK, not served by any registry):
// the reply holder of a CPU card command.
package blesps;

public class ReadCard {
    /**
     * Reply of the last APDU, status word included.
     */
    public byte[] byCardRecv;
}
