/*
 * Holds one coupon as a flat mutable bean. It carries type and status codes, display text in a
 * default, Chinese and English variant, money amounts as BigDecimal, validity times as strings,
 * and the vaccine, package, SKU and goods it applies to. Getters and setters pass values through
 * unchanged with no validation or calculation, so no field is derived from another and nothing
 * keeps related fields consistent. Int codes read 0 and object fields read null until set; most
 * listed code ranges start at 1, so a 0 in those fields matches no listed code.
 */
package com.dalriro.health.app.bean;

import java.math.BigDecimal;
import java.util.List;

public class NucleicCouponBean {
    /**
     * aep优惠卷类型 1国药优惠卷 2美国fda优惠卷
     */
    private int aepCouponType;
    /**
     * app端优惠卷类型 1-平台自发起优惠券 2-企业自发优惠券
     */
    private int appCouponType;
    /**
     * 注意事项
     */
    private String  attentions;
    private String  attentionsCn;
    private String  attentionsEn;
    private String  clientType;
    /**
     * 优惠卷使用条件，满多少
     */
    private BigDecimal conditionFulldisKey;
    /**
     * 优惠卷优惠的金额，满减的金额
     */
    private BigDecimal conditionFulldisVal;
    /**
     * 优惠卷码
     */
    private String     couponNo;
    /**
     * couponSiteList is a single string and couponSites a list; they are set separately and
     * nothing here splits the one into the other.
     */
    private String     couponSiteList;
    private List<String> couponSites;
    /**
     * 优惠卷状态（0-未领取 1-未使用 2-已使用 3-已过期 4-已失效）
     */
    private int     couponStatus;
    /**
     * 优惠卷类型（1-定向型 2-折扣型 3-满减型 4-兑换型 5-礼包型 ）
     */
    private int     couponType;
    private String     couponTypeName;
    /**
     * deductionAmount, discountAfterPrice, discountPrice, price and realPay are independent; price
     * 100 with discountPrice 20 does not set discountAfterPrice to 80 here, so callers must fill
     * each one.
     */
    private BigDecimal deductionAmount;
    private BigDecimal discountAfterPrice;
    private BigDecimal discountPrice;
    /**
     * endTime and endTimeStr are both strings set separately, as are startTime and startTimeStr;
     * no parsing happens here, and nothing checks that start precedes end.
     */
    private String     endTime;
    private String     endTimeStr;
    /**
     * Primitive long, so an unset goodsId reads as 0; id below behaves the same.
     */
    private long       goodsId;
    /**
     * 是否团购标识（0-不是团购 1-团购）
     */
    private int groupPurchasingFlag;
    private long   id;

    private String image;
    private String imageCn;
    private String imageEn;
    /**
     * 优惠券详细描述
     */
    private String instruction;
    private String instructionCn;
    private String instructionEn;
    /**
     * 优惠卷名称
     */
    private String name;
    private String nameCn;
    private String nameEn;
    /**
     * 临近开始提醒文本
     */
    private String nearlyReminderText;
    /**
     * 是否现用券（1-不是 2-是）
     */
    private int     nowUsed;
    /**
     * A plain int count with no lower bound enforced; zero or negative values are stored as given.
     */
    private int     nums;
    /**
     * 适用套餐code
     */
    private String  packageCode;
    private String  packageName;
    /**
     * 接种类型（1-dose1  2-dose2  3-dose3  4-dose4）
     */
    private int    plantType;
    private String plantTypeName;
    /**
     * Compare BigDecimal amounts with compareTo rather than equals, since equals also checks
     * scale: 2.0 and 2.00 compare as equal but are not equal by equals.
     */
    private BigDecimal price;
    /**
     * 优惠互斥code
     */
    private String     promotionCode;
    /**
     * promotionName is kept apart from promotionCode and is not looked up from it.
     */
    private String     promotionName;
    private BigDecimal realPay;
    private String     remark;
    private String     skuId;
    /**
     * 拆券标识符（0-不是 1-是）
     */
    private int splitCouponFlag;
    private String startTime;
    private String startTimeStr;
    private String tid;
    private String title;
    private String vaccineCode;

    public int getAepCouponType() {
        return aepCouponType;
    }

    public int getAppCouponType() {
        return appCouponType;
    }

    public String getAttentions() {
        return attentions;
    }

    public String getAttentionsCn() {
        return attentionsCn;
    }

    public String getAttentionsEn() {
        return attentionsEn;
    }

    public String getClientType() {
        return clientType;
    }

    public BigDecimal getConditionFulldisKey() {
        return conditionFulldisKey;
    }

    public BigDecimal getConditionFulldisVal() {
        return conditionFulldisVal;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponSiteList() {
        return couponSiteList;
    }

    public List<String> getCouponSites() {
        return couponSites;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public BigDecimal getDeductionAmount() {
        return deductionAmount;
    }

    public BigDecimal getDiscountAfterPrice() {
        return discountAfterPrice;
    }

    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public int getGroupPurchasingFlag() {
        return groupPurchasingFlag;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageCn() {
        return imageCn;
    }

    public String getImageEn() {
        return imageEn;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getInstructionCn() {
        return instructionCn;
    }

    public String getInstructionEn() {
        return instructionEn;
    }

    public String getName() {
        return name;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNearlyReminderText() {
        return nearlyReminderText;
    }

    public int getNowUsed() {
        return nowUsed;
    }

    public int getNums() {
        return nums;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPlantType() {
        return plantType;
    }

    public String getPlantTypeName() {
        return plantTypeName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public BigDecimal getRealPay() {
        return realPay;
    }

    public String getRemark() {
        return remark;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getSplitCouponFlag() {
        return splitCouponFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getVaccineCode() {
        return vaccineCode;
    }

    public void setAepCouponType(int aepCouponType) {
        this.aepCouponType = aepCouponType;
    }

    public void setAppCouponType(int appCouponType) {
        this.appCouponType = appCouponType;
    }

    public void setAttentions(String attentions) {
        this.attentions = attentions;
    }

    public void setAttentionsCn(String attentionsCn) {
        this.attentionsCn = attentionsCn;
    }

    public void setAttentionsEn(String attentionsEn) {
        this.attentionsEn = attentionsEn;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * Accepts null, which getConditionFulldisKey then returns; callers doing arithmetic on any
     * BigDecimal field must check for null first.
     */
    public void setConditionFulldisKey(BigDecimal conditionFulldisKey) {
        this.conditionFulldisKey = conditionFulldisKey;
    }

    public void setConditionFulldisVal(BigDecimal conditionFulldisVal) {
        this.conditionFulldisVal = conditionFulldisVal;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponSiteList(String couponSiteList) {
        this.couponSiteList = couponSiteList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list show through
     * getCouponSites.
     */
    public void setCouponSites(List<String> couponSites) {
        this.couponSites = couponSites;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public void setDeductionAmount(BigDecimal deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public void setDiscountAfterPrice(BigDecimal discountAfterPrice) {
        this.discountAfterPrice = discountAfterPrice;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupPurchasingFlag(int groupPurchasingFlag) {
        this.groupPurchasingFlag = groupPurchasingFlag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageCn(String imageCn) {
        this.imageCn = imageCn;
    }

    public void setImageEn(String imageEn) {
        this.imageEn = imageEn;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setInstructionCn(String instructionCn) {
        this.instructionCn = instructionCn;
    }

    public void setInstructionEn(String instructionEn) {
        this.instructionEn = instructionEn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNearlyReminderText(String nearlyReminderText) {
        this.nearlyReminderText = nearlyReminderText;
    }

    public void setNowUsed(int nowUsed) {
        this.nowUsed = nowUsed;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlantType(int plantType) {
        this.plantType = plantType;
    }

    public void setPlantTypeName(String plantTypeName) {
        this.plantTypeName = plantTypeName;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setRealPay(BigDecimal realPay) {
        this.realPay = realPay;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSplitCouponFlag(int splitCouponFlag) {
        this.splitCouponFlag = splitCouponFlag;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVaccineCode(String vaccineCode) {
        this.vaccineCode = vaccineCode;
    }
}
