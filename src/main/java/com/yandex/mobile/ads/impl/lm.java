/*
 * Two overloads: the template form returns an lj, the settings form an li.
 */
package com.yandex.mobile.ads.impl;

interface lm {
    lj a(gd dataSource, fz outputParser, fr template, lt ad);

    li a(gd dataSource, fz outputParser, lu settings, gc offset, lt ad);
}
