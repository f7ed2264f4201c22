/* Stand-in for the ZH band SDK's ConnectorListener. */
package com.zjw.zhbraceletsdk.linstener;

public interface ConnectorListener {
    void onConnect();

    void onDisconnect();

    void onConnectFailed();
}
