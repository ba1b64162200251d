/*
 * An implicit List with a title and exactly two entries, used for both menus; item 0 is action1
 * and item 1 is action2.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;

class SetFrame extends List{
	
	private Display aDisplay;

	 public SetFrame(Display aDisplay,String action1,String action2,String title){
		 super(title,List.IMPLICIT);
		 this.aDisplay = aDisplay;
         append(action1,null);
         append(action2,null);
	}
}
