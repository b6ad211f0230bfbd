/*
 * Holds one transaction record as sixteen String fields, each of which must be non-null when the
 * object is built. equals, hashCode and toString all walk the same sixteen fields in declaration
 * order, so two objects are equal only when every field matches. TransactionDao_Impl binds these
 * fields as the columns of the `transaction` table, and TransactionItemClickListener reads the
 * customer id, branch code and transaction number from it.
 */
package app.transaction.dao;

import kotlin.jvm.internal.Intrinsics;

/**
 * The class is final, so equals never has to deal with subclasses. The fields are public and not
 * final, so code may reassign them, even to null, after the constructor has checked them; equals,
 * hashCode and toString all tolerate null.
 */
public final class Transaction {
   /**
    * This is the row's key: the table's primary key, and the only value TransactionDao_Impl.delete
    * matches on.
    */
   public String tranno;
   public String cid;
   public String status;
   public String transStatus;
   public String pStatus;
   public String pinNo;
   public String date;
   public String receiverName;
   /**
    * Amounts are kept as text, as the table stores them; nothing here parses them or checks their
    * format.
    */
   public String receiveAmount;
   public String receiveCcy;
   public String sendAmount;
   public String sendCcy;
   public String paymentType;
   public String payMethod;
   public String branchCode;
   public String promotionDiscount;

   /**
    * Parameters are checked in declaration order, and the first null one stops construction before
    * any field is set, so a half-filled object is never produced. Parameter names follow the
    * table's column names (receiveAmt, Branch_Code) while the fields use camel case; toString
    * prints the column-style names.
    */
   public Transaction(String Tranno, String cid, String STATUS, String TransStatus, String PStatus, String PINNO, String DATE, String ReceiverName, String receiveAmt, String receiveCCY, String SendAmount, String sendCCY, String paymentType, String payMethod, String Branch_Code, String PromotionDiscount) {
	  if(Tranno == null) {
		 // The check always fails here, since the argument is null, and throws an exception naming
		 // the parameter; the throw null after it is not reached.
		 Intrinsics.checkNotNullParameter(Tranno, "Tranno");
		 throw null;
	  } else if(cid == null) {
		 Intrinsics.checkNotNullParameter(cid, "cid");
		 throw null;
	  } else if(STATUS == null) {
		 Intrinsics.checkNotNullParameter(STATUS, "STATUS");
		 throw null;
	  } else if(TransStatus == null) {
		 Intrinsics.checkNotNullParameter(TransStatus, "TransStatus");
		 throw null;
	  } else if(PStatus == null) {
		 Intrinsics.checkNotNullParameter(PStatus, "PStatus");
		 throw null;
	  } else if(PINNO == null) {
		 Intrinsics.checkNotNullParameter(PINNO, "PINNO");
		 throw null;
	  } else if(DATE == null) {
		 Intrinsics.checkNotNullParameter(DATE, "DATE");
		 throw null;
	  } else if(ReceiverName == null) {
		 Intrinsics.checkNotNullParameter(ReceiverName, "ReceiverName");
		 throw null;
	  } else if(receiveAmt == null) {
		 Intrinsics.checkNotNullParameter(receiveAmt, "receiveAmt");
		 throw null;
	  } else if(receiveCCY == null) {
		 Intrinsics.checkNotNullParameter(receiveCCY, "receiveCCY");
		 throw null;
	  } else if(SendAmount == null) {
		 Intrinsics.checkNotNullParameter(SendAmount, "SendAmount");
		 throw null;
	  } else if(sendCCY == null) {
		 Intrinsics.checkNotNullParameter(sendCCY, "sendCCY");
		 throw null;
	  } else if(paymentType == null) {
		 Intrinsics.checkNotNullParameter(paymentType, "paymentType");
		 throw null;
	  } else if(payMethod == null) {
		 Intrinsics.checkNotNullParameter(payMethod, "payMethod");
		 throw null;
	  } else if(Branch_Code == null) {
		 Intrinsics.checkNotNullParameter(Branch_Code, "Branch_Code");
		 throw null;
	  } else if(PromotionDiscount == null) {
		 Intrinsics.checkNotNullParameter(PromotionDiscount, "PromotionDiscount");
		 throw null;
	  } else {
		 // Reached only when all sixteen arguments are non-null; the strings are stored by
		 // reference.
		 this.tranno = Tranno;
		 this.cid = cid;
		 this.status = STATUS;
		 this.transStatus = TransStatus;
		 this.pStatus = PStatus;
		 this.pinNo = PINNO;
		 this.date = DATE;
		 this.receiverName = ReceiverName;
		 this.receiveAmount = receiveAmt;
		 this.receiveCcy = receiveCCY;
		 this.sendAmount = SendAmount;
		 this.sendCcy = sendCCY;
		 this.paymentType = paymentType;
		 this.payMethod = payMethod;
		 this.branchCode = Branch_Code;
		 this.promotionDiscount = PromotionDiscount;
	  }
   }

   @Override
   public boolean equals(Object other) {
	  boolean result;
	  // A call with the same reference is equal without comparing fields; otherwise the labelled
	  // block either breaks out to the true result or falls through to the false return.
	  if(this != other) {
		 checkFields: {
			if(other instanceof Transaction) {
			   Transaction transaction = (Transaction)other;
			   // Intrinsics.areEqual is a null-safe equals. Every field counts, so two objects
			   // with the same tranno but a different promotionDiscount are unequal, even though
			   // they would share one table row.
			   if(Intrinsics.areEqual(this.tranno, transaction.tranno) && Intrinsics.areEqual(this.cid, transaction.cid) && Intrinsics.areEqual(this.status, transaction.status) && Intrinsics.areEqual(this.transStatus, transaction.transStatus) && Intrinsics.areEqual(this.pStatus, transaction.pStatus) && Intrinsics.areEqual(this.pinNo, transaction.pinNo) && Intrinsics.areEqual(this.date, transaction.date) && Intrinsics.areEqual(this.receiverName, transaction.receiverName) && Intrinsics.areEqual(this.receiveAmount, transaction.receiveAmount) && Intrinsics.areEqual(this.receiveCcy, transaction.receiveCcy) && Intrinsics.areEqual(this.sendAmount, transaction.sendAmount) && Intrinsics.areEqual(this.sendCcy, transaction.sendCcy) && Intrinsics.areEqual(this.paymentType, transaction.paymentType) && Intrinsics.areEqual(this.payMethod, transaction.payMethod) && Intrinsics.areEqual(this.branchCode, transaction.branchCode) && Intrinsics.areEqual(this.promotionDiscount, transaction.promotionDiscount)) {
				  break checkFields;
			   }
			}

			// Reached when other is not a Transaction (including null) or when any field differs.
			result = false;
			return result;
		 }
	  }

	  result = true;
	  return result;
   }

   @Override
   public int hashCode() {
	  // Folds the fields in the same order as equals, multiplying by 31 at each step and counting
	  // a null field as 0, so equal objects hash alike. With tranno "A" (hash 65) and cid "B"
	  // (hash 66), the first two steps give 65 * 31 + 66 = 2081; later steps overflow int and wrap
	  // silently.
	  int result = this.tranno != null ? this.tranno.hashCode() : 0;
	  result = result * 31 + (this.cid != null ? this.cid.hashCode() : 0);
	  result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
	  result = result * 31 + (this.transStatus != null ? this.transStatus.hashCode() : 0);
	  result = result * 31 + (this.pStatus != null ? this.pStatus.hashCode() : 0);
	  result = result * 31 + (this.pinNo != null ? this.pinNo.hashCode() : 0);
	  result = result * 31 + (this.date != null ? this.date.hashCode() : 0);
	  result = result * 31 + (this.receiverName != null ? this.receiverName.hashCode() : 0);
	  result = result * 31 + (this.receiveAmount != null ? this.receiveAmount.hashCode() : 0);
	  result = result * 31 + (this.receiveCcy != null ? this.receiveCcy.hashCode() : 0);
	  result = result * 31 + (this.sendAmount != null ? this.sendAmount.hashCode() : 0);
	  result = result * 31 + (this.sendCcy != null ? this.sendCcy.hashCode() : 0);
	  result = result * 31 + (this.paymentType != null ? this.paymentType.hashCode() : 0);
	  result = result * 31 + (this.payMethod != null ? this.payMethod.hashCode() : 0);
	  result = result * 31 + (this.branchCode != null ? this.branchCode.hashCode() : 0);
	  result = result * 31 + (this.promotionDiscount != null ? this.promotionDiscount.hashCode() : 0);
	  return result;
   }

   @Override
   public String toString() {
	  // Labels use the column-style names, not the field names, so a record prints as
	  // Transaction(Tranno=T1, cid=C1, STATUS=..., ...). A null field is appended as the text
	  // null.
	  StringBuilder builder = new StringBuilder("Transaction(Tranno=");
	  builder = builder.append(this.tranno);
	  String label = ", cid=";
	  builder = builder.append(label);
	  builder = builder.append(this.cid);
	  label = ", STATUS=";
	  builder = builder.append(label);
	  builder = builder.append(this.status);
	  label = ", TransStatus=";
	  builder = builder.append(label);
	  builder = builder.append(this.transStatus);
	  label = ", PStatus=";
	  builder = builder.append(label);
	  builder = builder.append(this.pStatus);
	  label = ", PINNO=";
	  builder = builder.append(label);
	  builder = builder.append(this.pinNo);
	  label = ", DATE=";
	  builder = builder.append(label);
	  builder = builder.append(this.date);
	  label = ", ReceiverName=";
	  builder = builder.append(label);
	  builder = builder.append(this.receiverName);
	  label = ", receiveAmt=";
	  builder = builder.append(label);
	  builder = builder.append(this.receiveAmount);
	  label = ", receiveCCY=";
	  builder = builder.append(label);
	  builder = builder.append(this.receiveCcy);
	  label = ", SendAmount=";
	  builder = builder.append(label);
	  builder = builder.append(this.sendAmount);
	  label = ", sendCCY=";
	  builder = builder.append(label);
	  builder = builder.append(this.sendCcy);
	  label = ", paymentType=";
	  builder = builder.append(label);
	  builder = builder.append(this.paymentType);
	  label = ", payMethod=";
	  builder = builder.append(label);
	  builder = builder.append(this.payMethod);
	  label = ", Branch_Code=";
	  builder = builder.append(label);
	  builder = builder.append(this.branchCode);
	  label = ", PromotionDiscount=";
	  builder = builder.append(label);
	  builder = builder.append(this.promotionDiscount);
	  // Closes the parenthesis opened in the first label.
	  StringBuilder closed = builder.append(')');
	  String result = closed.toString();
	  return result;
   }
}
