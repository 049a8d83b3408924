// Stand-in for the Lebo (Lelink) cast SDK's bind listener (not served).
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean binded);
}
