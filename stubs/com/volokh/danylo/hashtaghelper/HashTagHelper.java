// Substituto do HashTagHelper (danylo.volokh): só o tipo, que o código usa num campo.
package com.volokh.danylo.hashtaghelper;

public class HashTagHelper {
    private HashTagHelper() {
    }
}
