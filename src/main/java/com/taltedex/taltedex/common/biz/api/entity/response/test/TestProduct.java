/*
 * Models a product page made of a page name and a list of tabs, where each tab holds display
 * texts, an image, a layout value and its own list of products. Data nests two levels, TestProduct
 * to TabInfosDTO to ProductsDTO, each a plain holder with getters and setters. The only logic is
 * isDetail, which checks a tab's button type.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.test;

import android.text.TextUtils;

import java.util.List;

public class TestProduct {

    /**
     * pageName : 页面名称
     */

    private String pageName;
    /**
     * Null until setTabInfos runs, so code that walks the tabs must handle null as well as an
     * empty list.
     */
    private List<TabInfosDTO> tabInfos;

    public String getPageName() {
        return pageName;
    }

    /**
     * Returns the same list object that was set, so changes made through it show up in this
     * object.
     */
    public List<TabInfosDTO> getTabInfos() {
        return tabInfos;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setTabInfos(List<TabInfosDTO> tabInfos) {
        this.tabInfos = tabInfos;
    }

    /**
     * One tab of the page; buttonType is the field that drives isDetail.
     */
    public static class TabInfosDTO {
        /**
         * id : pregnancy-abc
         * name : easy home
         * buttonType : details
         * buttonTitle : 2-Pack&3-Pack
         * cornerMark : 15% OFF
         * layoutList : ONE
         */

        private String id;
        private String name;
        private String image;
        /**
         * Compared against DETAILS in isDetail; any other value, including a different letter
         * case, counts as not a detail button.
         */
        private String buttonType;
        private String buttonTitle;
        private String cornerMark;
        /**
         * Holds one string value, as in the sample, not a collection.
         */
        private String layoutList;
        private List<ProductsDTO> products;



        public String getButtonTitle() {
            return buttonTitle;
        }

        public String getButtonType() {
            return buttonType;
        }

        /**
         * TextUtils.equals is null-safe and case-sensitive, so a null buttonType returns false and
         * only the exact text DETAILS returns true.
         */
        public  boolean isDetail(){
            return  TextUtils.equals(buttonType,"DETAILS");
        }

        public String getCornerMark() {
            return cornerMark;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getLayoutList() {
            return layoutList;
        }

        public String getName() {
            return name;
        }

        /**
         * Null when no products were set; the list is returned as stored, not copied.
         */
        public List<ProductsDTO> getProducts() {
            return products;
        }

        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }

        public void setButtonType(String buttonType) {
            this.buttonType = buttonType;
        }

        public void setCornerMark(String cornerMark) {
            this.cornerMark = cornerMark;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLayoutList(String layoutList) {
            this.layoutList = layoutList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProducts(List<ProductsDTO> products) {
            this.products = products;
        }

        /**
         * One product in a tab, with ids, title, type, image path, store link, sku and a short
         * introduction, all strings.
         */
        public static class ProductsDTO {
            /**
             * productId : PID555
             * title : Easy Home
             * productType : pregnancy
             * productImgUrl : doc/pregnancy.png
             * shopifyProductId : 805682136607&806762745823&5122484867231&5122484867232
             * sku :
             * briefIntroduction : 2-Pack
             */

            private String productId;
            private String title;
            private String productType;
            private String productImgUrl;
            /**
             * One string that, as in the sample, may pack several ids separated by '&'; nothing
             * here splits them.
             */
            private String shopifyProductId;
            /**
             * May be an empty string, as in the sample, so check for empty as well as null.
             */
            private String sku;
            /**
             * Not part of the sample above; it stays null unless setStoreUrl runs.
             */
            private String storeUrl;
            private String briefIntroduction;

            public String getBriefIntroduction() {
                return briefIntroduction;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductImgUrl() {
                return productImgUrl;
            }

            public String getProductType() {
                return productType;
            }

            public String getShopifyProductId() {
                return shopifyProductId;
            }

            public String getSku() {
                return sku;
            }

            public String getStoreUrl() {
                return storeUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setBriefIntroduction(String briefIntroduction) {
                this.briefIntroduction = briefIntroduction;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductImgUrl(String productImgUrl) {
                this.productImgUrl = productImgUrl;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public void setShopifyProductId(String shopifyProductId) {
                this.shopifyProductId = shopifyProductId;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public void setStoreUrl(String storeUrl) {
                this.storeUrl = storeUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
