/*
 * Extracts one complete frame from a buffer of uppercase hex text: it finds the header 7A72, reads
 * the little-endian data-area length that follows, and checks that the frame ends in AA before
 * removing it from the buffer and returning it.
 */
package com.cymevio.lib.protocol;

import com.cymevio.util.StringUtil;

public class CardReaderProtocol extends BaseProtocol{

    @Override
    public String isEnd(StringBuffer sb) {
        // raw_fix is the header's length in hex characters, two per byte.
        int offset = 0, raw_fix = 4;
        try {
            while (true) {
                // 查找包头标志7A72
                int responseEndIndex = sb.indexOf("7A72", offset);
                if (responseEndIndex == -1) {
                    break;
                } else {
                    // Moving the search past this header means a frame that is incomplete or lacks
                    // AA is skipped, and the search resumes at the next 7A72.
                    offset = responseEndIndex + raw_fix;
                }

                // 获取数据区长度
                int dataAreaLengthIndex = responseEndIndex + raw_fix;
                int dataAreaLengthStopIndex = dataAreaLengthIndex + 4;
                // If the buffer ends inside the length field this throws; the catch below then
                // returns null and leaves the buffer unchanged.
                final String dataAreaLengthString = sb.substring(dataAreaLengthIndex, dataAreaLengthStopIndex);
                // 数据区长度
                int dataAreaLength = StringUtil.bytesToIntLow(StringUtil.hexStringToHexBytes(dataAreaLengthString));

                // 报文总长
                int totalLength = (dataAreaLength + 3) * 2;
                // Example: length field "0500" reads as 5, so the frame spans (5+3)*2 = 16 hex
                // characters counted from the header.
                int stopIndex = responseEndIndex + totalLength;
                if (stopIndex <= sb.length()) {
                    // 结尾标识AA
                    String endString = sb.substring(stopIndex - 2, stopIndex);
                    if ("AA".equals(endString)) {
                        final String string = sb.substring(responseEndIndex, stopIndex);
                        // Deleting from index 0 also discards any text before the header.
                        sb.delete(0, stopIndex);
                        return string;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
