/*
 * List entry for the BaseRecyclerViewAdapterHelper multi-type adapter, carrying a product's name,
 * picture reference and description.
 */
package com.dalriro.health.app.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Product implements MultiItemEntity {
  private int itemType;
  private String productName;
  private String productPic;
  private String productDesc;

  /**
   * Always reports PRODUCT_TYPE and writes it into itemType first, so a value given to setItemType
   * is replaced on the next call.
   */
  @Override
  public int getItemType() {
    itemType = PRODUCT_TYPE;
    return PRODUCT_TYPE;
  }

  /**
   * Adapters key this entry's layout on this value.
   */
  public static final int PRODUCT_TYPE = 0x1;

  public String getProductDesc() {
    return productDesc;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getProductPic() {
    return productPic;
  }

  public void setProductPic(String productPic) {
    this.productPic = productPic;
  }

  public void setProductDesc(String productDesc) {
    this.productDesc = productDesc;
  }
}
