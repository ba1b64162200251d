/*
 * Second menu for saved records: on OK it opens a name search for the first item or a sorted list
 * of all records for the second. Both get this menu as the screen to go back to, and the main menu
 * as the screen shown after saving, deleting or returning.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

class OpenPhoto implements CommandListener{

	private Display aDisplay;
	private Displayable parent;
	protected SetFrame setframe;
	private Command okCommand;
	private Command backCommand;

	public OpenPhoto(Display aDisplay,Displayable parent,String action1,String action2,String title){
		this.aDisplay = aDisplay;
		this.parent = parent;
		setframe = new SetFrame(this.aDisplay,action1,action2,title);
		backCommand = new Command("返回",Command.BACK,1);
	    okCommand = new Command("确定",Command.OK,1);
	    setframe.addCommand(okCommand);
	    setframe.addCommand(backCommand);
	    setframe.setCommandListener(this);
	}

	public void commandAction(Command c,Displayable s){
		if (c == backCommand){
			aDisplay.setCurrent(parent);
		}
		else if (c == okCommand){
			if (setframe.getSelectedIndex()==0){		
				SearchPhoto ph = new SearchPhoto(aDisplay,setframe,parent);
				aDisplay.setCurrent(ph);	
			}else if(setframe.getSelectedIndex()==1){
				PhotoList plist = new PhotoList(aDisplay,setframe,parent);
				aDisplay.setCurrent(plist);
			}	
		}else{
			aDisplay.setCurrent(setframe);
		}
	}
}
