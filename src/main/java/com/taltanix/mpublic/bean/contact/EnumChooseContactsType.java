/*
 * Maps contact chooser categories to fixed int codes and back.
 */
package com.taltanix.mpublic.bean.contact;

public enum EnumChooseContactsType {
	/**
	 * 本地联系人
	 */
	CONTACTS(1),
	/**
	 * 联系人组
	 */
	CONTACTS_GROUPS(2),
	/**
	 * 本地联系人电话
	 */
	CONTACTS_PHONE_NUMBERS(4);
	private final int typeValue;

	private EnumChooseContactsType(int typeValue) {
		this.typeValue = typeValue;
	}

	public static EnumChooseContactsType typeToEnum(int typeValue) {
		EnumChooseContactsType[] as = EnumChooseContactsType.class.getEnumConstants();
		// The index shortcut returns only when the constant at that ordinal carries the same code.
		// For example, typeToEnum(2) checks as[2], finds code 4 and falls through to the scan,
		// which returns CONTACTS_GROUPS. A code with no constant, such as 3, throws.
		if (typeValue < as.length && typeValue >= 0 && as[typeValue].typeValue() == typeValue) { // ordinal()进行效率优化
			return as[typeValue];
		}
		for (EnumChooseContactsType e : as) {
			if (e.typeValue() == typeValue) {
				return e;
			}
		}
		throw new IllegalArgumentException("No enum " + EnumChooseContactsType.class + " with value " + typeValue);

	}

	/**
	 * @return the typeValue
	 */
	public final int typeValue() {
		return this.typeValue;
	}
}
