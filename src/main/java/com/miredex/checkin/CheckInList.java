/*
 * Holds a fixed set of values as a mutable serializable bean: mostly Strings, plus three Integers,
 * one Boolean and a nested IdcPropertyList. Each field has one getter and one setter that store
 * and return the value unchanged, with no validation, defaults or copying, so any field reads null
 * until its setter runs. Setters can be called in any order. No field depends on another, so
 * filling some and leaving the rest null is a valid state.
 */
package com.miredex.checkin;

import java.io.Serializable;

/**
 * There are no custom serialization hooks, so default Java serialization writes every field below,
 * including customDocMetaData. Whatever IdcPropertyList object is stored there must itself be
 * serializable, or writing this object fails with NotSerializableException.
 */
public class CheckInList implements Serializable{

	private String dDocName;
	private String dDocTitle;
	private String dDocType;
	private String dDocAuthor;
	private String dSecurityGroup;
	private String dDocAccount;
	/**
	 * This is a boxed Integer, like the two revision fields after it, so an unset value stays null
	 * rather than 0. Unboxing the getter's result, as in int id = getDID(), throws
	 * NullPointerException when the field was never set.
	 */
	private Integer dID;
	private Integer dRevClassID;
	private Integer dRevisionID;
	private String dRevLabel;
	/**
	 * A null here is a third state, distinct from true and false. Code that writes if
	 * (getDIsCheckedOut()) throws NullPointerException when the field was never set.
	 */
	private Boolean dIsCheckedOut;
	private String dCheckoutUser;
	/**
	 * Date fields are plain Strings. Nothing in this class parses them or checks their format, so
	 * callers that need real dates must parse them themselves.
	 */
	private String dCreateDate;
	private String dInDate;
	private String dOutDate;
	private String dStatus;
	private String dReleaseState;
	private String dFlag1;
	private String dWebExtension;
	private String dProcessingState;
	private String dMessage;
	private String dReleaseDate;
	private String dRendition1;
	private String dRendition2;
	private String dIndexerState;
	private String dPublishType;
	private String dPublishState;
	/**
	 * The field keeps the IdcPropertyList reference passed to the setter, and the getter returns
	 * that same reference. A change made later through either the caller's reference or the
	 * getter's result is seen by both.
	 */
	private IdcPropertyList customDocMetaData;
	
	
	/**
	 * Accessor names capitalize the letter after get or set, as in getDDocName. JavaBeans
	 * introspection leaves a name whose first two letters are upper case unchanged, so this is
	 * read as property DDocName. Renaming an accessor therefore changes the property name that any
	 * bean-based mapper sees.
	 */
	public String getDDocName() {
		return dDocName;
	}
	public void setDDocName(String docName) {
		dDocName = docName;
	}
	public String getDDocTitle() {
		return dDocTitle;
	}
	public void setDDocTitle(String docTitle) {
		dDocTitle = docTitle;
	}
	public String getDDocType() {
		return dDocType;
	}
	public void setDDocType(String docType) {
		dDocType = docType;
	}
	public String getDDocAuthor() {
		return dDocAuthor;
	}
	public void setDDocAuthor(String docAuthor) {
		dDocAuthor = docAuthor;
	}
	public String getDSecurityGroup() {
		return dSecurityGroup;
	}
	public void setDSecurityGroup(String securityGroup) {
		dSecurityGroup = securityGroup;
	}
	public String getDDocAccount() {
		return dDocAccount;
	}
	public void setDDocAccount(String docAccount) {
		dDocAccount = docAccount;
	}
	public Integer getDID() {
		return dID;
	}
	public void setDID(Integer id) {
		dID = id;
	}
	public Integer getDRevClassID() {
		return dRevClassID;
	}
	public void setDRevClassID(Integer revClassID) {
		dRevClassID = revClassID;
	}
	public Integer getDRevisionID() {
		return dRevisionID;
	}
	public void setDRevisionID(Integer revisionID) {
		dRevisionID = revisionID;
	}
	public String getDRevLabel() {
		return dRevLabel;
	}
	public void setDRevLabel(String revLabel) {
		dRevLabel = revLabel;
	}
	public Boolean getDIsCheckedOut() {
		return dIsCheckedOut;
	}
	public void setDIsCheckedOut(Boolean isCheckedOut) {
		dIsCheckedOut = isCheckedOut;
	}
	public String getDCheckoutUser() {
		return dCheckoutUser;
	}
	public void setDCheckoutUser(String checkoutUser) {
		dCheckoutUser = checkoutUser;
	}
	public String getDCreateDate() {
		return dCreateDate;
	}
	public void setDCreateDate(String createDate) {
		dCreateDate = createDate;
	}
	public String getDInDate() {
		return dInDate;
	}
	public void setDInDate(String inDate) {
		dInDate = inDate;
	}
	public String getDOutDate() {
		return dOutDate;
	}
	public void setDOutDate(String outDate) {
		dOutDate = outDate;
	}
	public String getDStatus() {
		return dStatus;
	}
	public void setDStatus(String status) {
		dStatus = status;
	}
	public String getDReleaseState() {
		return dReleaseState;
	}
	public void setDReleaseState(String releaseState) {
		dReleaseState = releaseState;
	}
	public String getDFlag1() {
		return dFlag1;
	}
	public void setDFlag1(String flag1) {
		dFlag1 = flag1;
	}
	public String getDWebExtension() {
		return dWebExtension;
	}
	public void setDWebExtension(String webExtension) {
		dWebExtension = webExtension;
	}
	public String getDProcessingState() {
		return dProcessingState;
	}
	public void setDProcessingState(String processingState) {
		dProcessingState = processingState;
	}
	public String getDMessage() {
		return dMessage;
	}
	public void setDMessage(String message) {
		dMessage = message;
	}
	public String getDReleaseDate() {
		return dReleaseDate;
	}
	public void setDReleaseDate(String releaseDate) {
		dReleaseDate = releaseDate;
	}
	public String getDRendition1() {
		return dRendition1;
	}
	public void setDRendition1(String rendition1) {
		dRendition1 = rendition1;
	}
	public String getDRendition2() {
		return dRendition2;
	}
	public void setDRendition2(String rendition2) {
		dRendition2 = rendition2;
	}
	public String getDIndexerState() {
		return dIndexerState;
	}
	public void setDIndexerState(String indexerState) {
		dIndexerState = indexerState;
	}
	public String getDPublishType() {
		return dPublishType;
	}
	public void setDPublishType(String publishType) {
		dPublishType = publishType;
	}
	public String getDPublishState() {
		return dPublishState;
	}
	public void setDPublishState(String publishState) {
		dPublishState = publishState;
	}
	public IdcPropertyList getCustomDocMetaData() {
		return customDocMetaData;
	}
	/**
	 * This is the only setter that needs this., because its parameter has the same name as the
	 * field. The other setters avoid the clash by dropping the leading d from the parameter name.
	 */
	public void setCustomDocMetaData(IdcPropertyList customDocMetaData) {
		this.customDocMetaData = customDocMetaData;
	}
	
	
}
