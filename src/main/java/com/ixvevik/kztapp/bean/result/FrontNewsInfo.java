/*
 * Carries the attributes of one news article as plain nullable fields: text such as the title,
 * author and source, picture strings, Integer counters, and many Integer values whose names start
 * with close, is or count. Every getter returns exactly what its setter stored, with no defaults,
 * conversion or checks, so a field never set reads back as null. Callers that treat one of these
 * values as a number must handle null before unboxing. For example, if (info.getIsTop() == 1)
 * throws NullPointerException when isTop was never set.
 */
package com.ixvevik.kztapp.bean.result;

public class FrontNewsInfo {
    /**
     * abstract is a reserved word in Java and cannot be a field name. The field and its accessors
     * use abstractX, so any code that maps names onto this class has to use abstractX.
     */
    private String abstractX;

    private Integer articleType;

    private String author;

    /**
     * bigPic is an Integer, unlike the String picture fields such as bookRackPic, pic1 and
     * sharePic, so it cannot hold a URL or path.
     */
    private Integer bigPic;

    private String bookRackPic;

    /**
     * The close fields from here to closeTheStory are Integer values with no default. A null means
     * the value was never set, and callers must tell that apart from 0 themselves.
     */
    private Integer clolseAudioDownload;

    private Integer closeArticleAd;

    private Integer closeArtilceTopAd;

    private Integer closeChatRoom;

    private Integer closeLiveIntroduction;

    private Integer closeShareAllArticle;

    private Integer closeShareBroadcast;

    private Integer closeTheStory;

    /**
     * columnID, extGroupID, fileID, linkID and originColumnID are boxed Integers, so compare them
     * with equals. == on two Integer objects compares references and is only reliable for values
     * cached by Integer.valueOf, which covers -128 to 127.
     */
    private Integer columnID;

    private String contentUrl;

    /**
     * The count fields are independent Integer values and none is computed from another here.
     * countSumClick is whatever was stored and is not updated when countClick or countClickInit
     * change.
     */
    private Integer countClick;

    private Integer countClickInit;

    private Integer countDiscuss;

    private Integer countPraise;

    private Integer countRatio;

    private Integer countShare;

    private Integer countShareClick;

    private Integer countSumClick;

    private Integer countWxLiteClick;

    private Integer discussClosed;

    private String editor;

    private Integer extGroupID;

    private Integer fileID;

    /**
     * The is fields up to isTripleGraph are Integer, not boolean, so their getters are named
     * getIsCollect and so on rather than isCollect. They carry no default and read as null until
     * set.
     */
    private Integer isCollect;

    private Integer isCopyright;

    private Integer isExclusive;

    private Integer isHidTitle;

    private Integer isPraise;

    private Integer isRead;

    private Integer isTop;

    private Integer isTripleGraph;

    /**
     * keywords and tag are single Strings, so any splitting into several values is left to
     * callers.
     */
    private String keywords;

    private String leadTitle;

    private String liability;

    private Integer linkID;

    private Integer liveLineStyle;

    /**
     * liveSetDisplayOrder is a String while liveShowOrder is an Integer. The two are stored
     * independently, and nothing here keeps them consistent.
     */
    private String liveSetDisplayOrder;

    private Integer liveShowOrder;

    private Integer newsType;

    private String originAppStyle;

    private Integer originColumnID;

    private String originColumnImgUrl;

    private String originColumnName;

    /**
     * pic1, pic2 and pic3 are three separate fields rather than a list, and each is null until
     * set.
     */
    private String pic1;

    private String pic2;

    private String pic3;

    private Integer position;

    /**
     * publishTime and realPublishTime are plain Strings with no enforced format, so sorting or
     * comparing them as times needs a parse by the caller.
     */
    private String publishTime;

    private String realPublishTime;

    private String recommendedPic;

    private String reporter;

    private Integer shareClosed;

    private String sharePic;

    private String source;

    private String subTitle;

    private String tag;

    private Integer thumbsClosed;

    private String title;

    /**
     * version is an ordinary Integer with no role in equality. The class overrides neither equals
     * nor hashCode, so two instances compare by identity even when every field matches.
     */
    private Integer version;

    private Integer viewFullTextJumpApp;

    /**
     * isRelated is the only Boolean field. As a boxed Boolean it has three states, true, false and
     * null, and unboxing it in an if throws NullPointerException when it was never set.
     */
    private Boolean isRelated;

    public String getAbstractX() {
        return this.abstractX;
    }

    public Integer getArticleType() {
        return this.articleType;
    }

    public String getAuthor() {
        return this.author;
    }

    public Integer getBigPic() {
        return this.bigPic;
    }

    public String getBookRackPic() {
        return this.bookRackPic;
    }

    /**
     * Accessor names repeat each field's spelling letter for letter. Renaming a field means
     * renaming its getter and setter together to keep the pairs matched.
     */
    public Integer getClolseAudioDownload() {
        return this.clolseAudioDownload;
    }

    public Integer getCloseArticleAd() {
        return this.closeArticleAd;
    }

    public Integer getCloseArtilceTopAd() {
        return this.closeArtilceTopAd;
    }

    public Integer getCloseChatRoom() {
        return this.closeChatRoom;
    }

    public Integer getCloseLiveIntroduction() {
        return this.closeLiveIntroduction;
    }

    public Integer getCloseShareAllArticle() {
        return this.closeShareAllArticle;
    }

    public Integer getCloseShareBroadcast() {
        return this.closeShareBroadcast;
    }

    public Integer getCloseTheStory() {
        return this.closeTheStory;
    }

    public Integer getColumnID() {
        return this.columnID;
    }

    public String getContentUrl() {
        return this.contentUrl;
    }

    public Integer getCountClick() {
        return this.countClick;
    }

    public Integer getCountClickInit() {
        return this.countClickInit;
    }

    public Integer getCountDiscuss() {
        return this.countDiscuss;
    }

    public Integer getCountPraise() {
        return this.countPraise;
    }

    public Integer getCountRatio() {
        return this.countRatio;
    }

    public Integer getCountShare() {
        return this.countShare;
    }

    public Integer getCountShareClick() {
        return this.countShareClick;
    }

    public Integer getCountSumClick() {
        return this.countSumClick;
    }

    public Integer getCountWxLiteClick() {
        return this.countWxLiteClick;
    }

    public Integer getDiscussClosed() {
        return this.discussClosed;
    }

    public String getEditor() {
        return this.editor;
    }

    public Integer getExtGroupID() {
        return this.extGroupID;
    }

    public Integer getFileID() {
        return this.fileID;
    }

    public Integer getIsCollect() {
        return this.isCollect;
    }

    public Integer getIsCopyright() {
        return this.isCopyright;
    }

    public Integer getIsExclusive() {
        return this.isExclusive;
    }

    public Integer getIsHidTitle() {
        return this.isHidTitle;
    }

    public Integer getIsPraise() {
        return this.isPraise;
    }

    public Integer getIsRead() {
        return this.isRead;
    }

    public Integer getIsTop() {
        return this.isTop;
    }

    public Integer getIsTripleGraph() {
        return this.isTripleGraph;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public String getLeadTitle() {
        return this.leadTitle;
    }

    public String getLiability() {
        return this.liability;
    }

    public Integer getLinkID() {
        return this.linkID;
    }

    public Integer getLiveLineStyle() {
        return this.liveLineStyle;
    }

    public String getLiveSetDisplayOrder() {
        return this.liveSetDisplayOrder;
    }

    public Integer getLiveShowOrder() {
        return this.liveShowOrder;
    }

    public Integer getNewsType() {
        return this.newsType;
    }

    public String getOriginAppStyle() {
        return this.originAppStyle;
    }

    public Integer getOriginColumnID() {
        return this.originColumnID;
    }

    public String getOriginColumnImgUrl() {
        return this.originColumnImgUrl;
    }

    public String getOriginColumnName() {
        return this.originColumnName;
    }

    public String getPic1() {
        return this.pic1;
    }

    public String getPic2() {
        return this.pic2;
    }

    public String getPic3() {
        return this.pic3;
    }

    public Integer getPosition() {
        return this.position;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public String getRealPublishTime() {
        return this.realPublishTime;
    }

    public String getRecommendedPic() {
        return this.recommendedPic;
    }

    /**
     * The getter for isRelated is getRelated and its setter is setRelated, so the bean property
     * name is related, not isRelated. Code that looks properties up by name must use related.
     */
    public Boolean getRelated() {
        return this.isRelated;
    }

    public String getReporter() {
        return this.reporter;
    }

    public Integer getShareClosed() {
        return this.shareClosed;
    }

    public String getSharePic() {
        return this.sharePic;
    }

    public String getSource() {
        return this.source;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTag() {
        return this.tag;
    }

    public Integer getThumbsClosed() {
        return this.thumbsClosed;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getVersion() {
        return this.version;
    }

    public Integer getViewFullTextJumpApp() {
        return this.viewFullTextJumpApp;
    }

    /**
     * Setters store the argument as given, null included, and return nothing, so they cannot be
     * chained.
     */
    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public void setArticleType(Integer articleType) {
        this.articleType = articleType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBigPic(Integer bigPic) {
        this.bigPic = bigPic;
    }

    public void setBookRackPic(String bookRackPic) {
        this.bookRackPic = bookRackPic;
    }

    public void setClolseAudioDownload(Integer clolseAudioDownload) {
        this.clolseAudioDownload = clolseAudioDownload;
    }

    public void setCloseArticleAd(Integer closeArticleAd) {
        this.closeArticleAd = closeArticleAd;
    }

    public void setCloseArtilceTopAd(Integer closeArtilceTopAd) {
        this.closeArtilceTopAd = closeArtilceTopAd;
    }

    public void setCloseChatRoom(Integer closeChatRoom) {
        this.closeChatRoom = closeChatRoom;
    }

    public void setCloseLiveIntroduction(Integer closeLiveIntroduction) {
        this.closeLiveIntroduction = closeLiveIntroduction;
    }

    public void setCloseShareAllArticle(Integer closeShareAllArticle) {
        this.closeShareAllArticle = closeShareAllArticle;
    }

    public void setCloseShareBroadcast(Integer closeShareBroadcast) {
        this.closeShareBroadcast = closeShareBroadcast;
    }

    public void setCloseTheStory(Integer closeTheStory) {
        this.closeTheStory = closeTheStory;
    }

    public void setColumnID(Integer columnID) {
        this.columnID = columnID;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCountClick(Integer countClick) {
        this.countClick = countClick;
    }

    public void setCountClickInit(Integer countClickInit) {
        this.countClickInit = countClickInit;
    }

    public void setCountDiscuss(Integer countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public void setCountPraise(Integer countPraise) {
        this.countPraise = countPraise;
    }

    public void setCountRatio(Integer countRatio) {
        this.countRatio = countRatio;
    }

    public void setCountShare(Integer countShare) {
        this.countShare = countShare;
    }

    public void setCountShareClick(Integer countShareClick) {
        this.countShareClick = countShareClick;
    }

    public void setCountSumClick(Integer countSumClick) {
        this.countSumClick = countSumClick;
    }

    public void setCountWxLiteClick(Integer countWxLiteClick) {
        this.countWxLiteClick = countWxLiteClick;
    }

    public void setDiscussClosed(Integer discussClosed) {
        this.discussClosed = discussClosed;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setExtGroupID(Integer extGroupID) {
        this.extGroupID = extGroupID;
    }

    public void setFileID(Integer fileID) {
        this.fileID = fileID;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsCopyright(Integer isCopyright) {
        this.isCopyright = isCopyright;
    }

    public void setIsExclusive(Integer isExclusive) {
        this.isExclusive = isExclusive;
    }

    public void setIsHidTitle(Integer isHidTitle) {
        this.isHidTitle = isHidTitle;
    }

    public void setIsPraise(Integer isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public void setIsTripleGraph(Integer isTripleGraph) {
        this.isTripleGraph = isTripleGraph;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLeadTitle(String leadTitle) {
        this.leadTitle = leadTitle;
    }

    public void setLiability(String liability) {
        this.liability = liability;
    }

    public void setLinkID(Integer linkID) {
        this.linkID = linkID;
    }

    public void setLiveLineStyle(Integer liveLineStyle) {
        this.liveLineStyle = liveLineStyle;
    }

    public void setLiveSetDisplayOrder(String liveSetDisplayOrder) {
        this.liveSetDisplayOrder = liveSetDisplayOrder;
    }

    public void setLiveShowOrder(Integer liveShowOrder) {
        this.liveShowOrder = liveShowOrder;
    }

    public void setNewsType(Integer newsType) {
        this.newsType = newsType;
    }

    public void setOriginAppStyle(String originAppStyle) {
        this.originAppStyle = originAppStyle;
    }

    public void setOriginColumnID(Integer originColumnID) {
        this.originColumnID = originColumnID;
    }

    public void setOriginColumnImgUrl(String originColumnImgUrl) {
        this.originColumnImgUrl = originColumnImgUrl;
    }

    public void setOriginColumnName(String originColumnName) {
        this.originColumnName = originColumnName;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    /**
     * position has no range check, so negative values and null are stored as given.
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRealPublishTime(String realPublishTime) {
        this.realPublishTime = realPublishTime;
    }

    public void setRecommendedPic(String recommendedPic) {
        this.recommendedPic = recommendedPic;
    }

    public void setRelated(Boolean isRelated) {
        this.isRelated = isRelated;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public void setShareClosed(Integer shareClosed) {
        this.shareClosed = shareClosed;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbsClosed(Integer thumbsClosed) {
        this.thumbsClosed = thumbsClosed;
    }

    /**
     * This setTitle takes a String and sets the title text. CommonlyAppItem.setTitle takes a
     * boolean flag instead.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setViewFullTextJumpApp(Integer viewFullTextJumpApp) {
        this.viewFullTextJumpApp = viewFullTextJumpApp;
    }
}
