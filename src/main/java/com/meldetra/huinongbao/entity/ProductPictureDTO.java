package com.meldetra.huinongbao.entity;

/**
 * A product picture (only carried along with its product).
 */
public class ProductPictureDTO implements java.io.Serializable {
}
