package app.transaction.dao;

import h.z.c.i;

/**
 * The constructor parameter names match the column names of the `transaction` table. Those
 * spellings also appear as the labels in toString.
 */
public final class Transaction {
   /**
    * Fields are public and not final, so they can be changed, or set to null, after construction.
    * equals, hashCode and toString all read them at call time.
    */
   public String tranno;
   public String cid;
   public String status;
   public String transStatus;
   public String pStatus;
   public String pinNo;
   public String date;
   public String receiverName;
   public String receiveAmount;
   public String receiveCcy;
   public String sendAmount;
   public String sendCcy;
   public String paymentType;
   public String payMethod;
   public String branchCode;
   public String promotionDiscount;

   /**
    * Every argument must be non-null. They are checked in parameter order, so the first null one
    * is the one reported. An empty string is accepted.
    */
   public Transaction(String Tranno, String cid, String STATUS, String TransStatus, String PStatus, String PINNO, String DATE, String ReceiverName, String receiveAmt, String receiveCCY, String SendAmount, String sendCCY, String paymentType, String payMethod, String Branch_Code, String PromotionDiscount) {
	  if(Tranno == null) {
		 i.a("Tranno");
		 throw null;
	  } else if(cid == null) {
		 i.a("cid");
		 throw null;
	  } else if(STATUS == null) {
		 i.a("STATUS");
		 throw null;
	  } else if(TransStatus == null) {
		 i.a("TransStatus");
		 throw null;
	  } else if(PStatus == null) {
		 i.a("PStatus");
		 throw null;
	  } else if(PINNO == null) {
		 i.a("PINNO");
		 throw null;
	  } else if(DATE == null) {
		 i.a("DATE");
		 throw null;
	  } else if(ReceiverName == null) {
		 i.a("ReceiverName");
		 throw null;
	  } else if(receiveAmt == null) {
		 i.a("receiveAmt");
		 throw null;
	  } else if(receiveCCY == null) {
		 i.a("receiveCCY");
		 throw null;
	  } else if(SendAmount == null) {
		 i.a("SendAmount");
		 throw null;
	  } else if(sendCCY == null) {
		 i.a("sendCCY");
		 throw null;
	  } else if(paymentType == null) {
		 i.a("paymentType");
		 throw null;
	  } else if(payMethod == null) {
		 i.a("payMethod");
		 throw null;
	  } else if(Branch_Code == null) {
		 i.a("Branch_Code");
		 throw null;
	  } else if(PromotionDiscount == null) {
		 i.a("PromotionDiscount");
		 throw null;
	  } else {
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

   /**
    * Two objects are equal when they are the same instance, or when both are Transactions whose 16
    * fields are all pairwise equal. Any other type, including null, gives false.
    */
   @Override
   public boolean equals(Object other) {
	  boolean result;
	  if(this != other) {
		 checkFields: {
			if(other instanceof Transaction) {
			   Transaction transaction = (Transaction)other;
			   if(i.a((Object)this.tranno, (Object)transaction.tranno) && i.a((Object)this.cid, (Object)transaction.cid) && i.a((Object)this.status, (Object)transaction.status) && i.a((Object)this.transStatus, (Object)transaction.transStatus) && i.a((Object)this.pStatus, (Object)transaction.pStatus) && i.a((Object)this.pinNo, (Object)transaction.pinNo) && i.a((Object)this.date, (Object)transaction.date) && i.a((Object)this.receiverName, (Object)transaction.receiverName) && i.a((Object)this.receiveAmount, (Object)transaction.receiveAmount) && i.a((Object)this.receiveCcy, (Object)transaction.receiveCcy) && i.a((Object)this.sendAmount, (Object)transaction.sendAmount) && i.a((Object)this.sendCcy, (Object)transaction.sendCcy) && i.a((Object)this.paymentType, (Object)transaction.paymentType) && i.a((Object)this.payMethod, (Object)transaction.payMethod) && i.a((Object)this.branchCode, (Object)transaction.branchCode) && i.a((Object)this.promotionDiscount, (Object)transaction.promotionDiscount)) {
				  break checkFields;
			   }
			}

			result = false;
			return result;
		 }
	  }

	  result = true;
	  return result;
   }

   /**
    * Changing a field while the object is a HashSet element or HashMap key leaves it filed under
    * its old hash.
    */
   @Override
   public int hashCode() {
	  // Uses the same 16 fields as equals, so equal objects hash equally, and a null field counts
	  // as 0. Example with two fields hashing to 65 and 66: 65 * 31 + 66 = 2081. Int overflow
	  // wraps silently.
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
	  // Output looks like Transaction(Tranno=T1, cid=C1, ...), with column spellings as labels. A
	  // null field prints as null.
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
	  StringBuilder closed = builder.append(')');
	  String result = closed.toString();
	  return result;
   }
}
