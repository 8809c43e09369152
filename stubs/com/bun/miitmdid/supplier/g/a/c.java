// Stand-in for a type of the OAID SDK, whose native library can't be had: empty.
package com.bun.miitmdid.supplier.g.a;

public class c {
}
