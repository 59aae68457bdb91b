/*
 * Declares an empty interface with no methods or constants.
 */
package com.meldetra.huinongbao.sale.model.http;

public interface SaleHttpMarker {
}
