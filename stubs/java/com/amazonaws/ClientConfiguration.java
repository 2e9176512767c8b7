// Stand-in for the AWS SDK's ClientConfiguration under its shrunk field names: c is the socket timeout, d the connection timeout (ms).
package com.amazonaws;

public class ClientConfiguration {
    public int c = 15000;
    public int d = 15000;
}
