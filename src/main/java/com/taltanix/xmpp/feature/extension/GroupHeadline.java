/*
 * Group-headline extension holding a headline id with an optional title and cover-picture URL. The
 * id is required in both directions: serialising writes nothing when it is empty, and the provider
 * returns null when no id text was found. Title and cover picture are set through setters after
 * construction rather than through the constructor.
 */
package com.taltanix.xmpp.feature.extension;

import android.text.TextUtils;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;

/**
 * 消息扩展
 */
public class GroupHeadline implements ExtensionElement {
	public static final String NAMESPACE = "com.taltanix.numax.headline";
	public static final String ELEMENT_NAME = "groupheadline";

	/**
	 * 头条id
	 */
	private String mHeadlineId;

	/**
	 * 封面图url
	 */
	private String headlineCoverPic;
	/**
	 * 头条标题
	 */
	private String headlineTitle;




	/**
	 * Only the id is taken here; title and cover picture stay null until their setters run.
	 */
	public GroupHeadline(String headlineId) {
		this.mHeadlineId = headlineId;
	}

	public String getHeadlineCoverPic() {
		return headlineCoverPic;
	}

	public String getHeadlineTitle() {
		return headlineTitle;
	}
	public String getmHeadlineId() {
		return mHeadlineId;
	}


	public void setHeadlineCoverPic(String headlineCoverPic) {
		this.headlineCoverPic = headlineCoverPic;
	}

	public void setHeadlineTitle(String headlineTitle) {
		this.headlineTitle = headlineTitle;
	}

	public void setmHeadlineId(String mHeadlineId) {
		this.mHeadlineId = mHeadlineId;
	}


	@Override
	public String getElementName() {
		return ELEMENT_NAME;
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}

	@Override
	public CharSequence toXML(String enclosingNamespace) {
		if(TextUtils.isEmpty(mHeadlineId)){
			return null;
		}
		XmlStringBuilder sb = new XmlStringBuilder()
				.prelude(ELEMENT_NAME, NAMESPACE)
				.rightAngleBracket();
		// Children go out in the order id, title, cover picture; the parser reads them in any
		// order by name.
		sb.optElement("headlineid", mHeadlineId);
		sb.optElement("headlinetitle", headlineTitle);
		sb.optElement("headlinecoverpic", headlineCoverPic);
		sb.closeElement(this);
		return sb;
	}

	public static final class Provider extends ExtensionElementProvider<GroupHeadline> {

		@Override
		public GroupHeadline parse(XmlPullParser parser, int initialDepth)
				throws Exception {
			GroupHeadline headline = null;

			boolean done = false;
			String headlineId = null;
			String headlineCoverPic = null;
			String headlineTitle = null;


			boolean isId = false;
			boolean isCoverPic = false;
			boolean isTitle = false;

			// Same flag pattern as the invite provider: start tags of known children set a flag,
			// text events fill the matching local, and end tags clear it.
			while (!done) {
				int eventType = parser.next();
				if (eventType == XmlPullParser.START_TAG) {
					if ("headlineid".equals(parser.getName())) {
						isId = true;
					} else if ("headlinecoverpic".equals(parser.getName())) {
						isCoverPic = true;
					} else if ("headlinetitle".equals(parser.getName())) {
						isTitle = true;
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					if ("headlineid".equals(parser.getName())) {
						isId = false;
					} else if ("headlinecoverpic".equals(parser.getName())) {
						isCoverPic = false;
					} else if ("headlinetitle".equals(parser.getName())) {
						isTitle = false;
					}else if ("groupheadline".equals(parser.getName())) {
						done = true;
					}


				} else if (eventType == XmlPullParser.TEXT) {
					if (isId) {
						headlineId = parser.getText();
					}
					if (isCoverPic) {
						headlineCoverPic = parser.getText();
					}
					if (isTitle) {
						headlineTitle = parser.getText();
					}
				}
			}

			// Without an id the headline is dropped entirely. Empty title or cover-picture text is
			// not copied, so those fields remain null rather than empty.
			if (!TextUtils.isEmpty(headlineId)) {
				headline = new GroupHeadline(headlineId);
				if (!TextUtils.isEmpty(headlineCoverPic)) {
					headline.setHeadlineCoverPic(headlineCoverPic);
				}
				if (!TextUtils.isEmpty(headlineTitle)) {
					headline.setHeadlineTitle(headlineTitle);
				}


			}

			return headline;
		}
	}
}
