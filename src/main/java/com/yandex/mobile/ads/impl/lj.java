/*
 * Single-method interface that receives an output parser; lh implements it.
 */
package com.yandex.mobile.ads.impl;

interface lj {
    void a(fz outputParser);
}
