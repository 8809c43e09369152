// Stand-in for the OAID SDK's ID holder.
package com.bun.miitmdid.core;

public interface IdSupplier {
    String getOAID();
}
