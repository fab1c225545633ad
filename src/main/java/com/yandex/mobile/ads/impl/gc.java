/*
 * Empty interface used as the offset argument of lm's second method.
 */
package com.yandex.mobile.ads.impl;

interface gc {
}
