/*
 * Single-method interface that receives an output parser; lg implements it.
 */
package com.yandex.mobile.ads.impl;

interface li {
    void a(fz outputParser);
}
