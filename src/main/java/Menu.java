/*
 * Entry MIDlet that shows a two-item main menu. On OK it opens either an empty data-entry form for
 * a new chart or the menu for saved records. Each opened screen gets this menu as the screen to
 * return to.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Menu extends MIDlet implements CommandListener{
    private Display aDisplay;
    protected SetFrame setframe;
    private Command okCommand;
    private Command exitCommand;

	public Menu(){
		// aDisplay is assigned only in startApp, so SetFrame receives null here.
		setframe = new SetFrame(aDisplay,"新建","打开","GDU数值分析");
		exitCommand = new Command("退出",Command.EXIT,1);
        okCommand = new Command("确定",Command.OK,1);
        setframe.addCommand(okCommand);
        setframe.addCommand(exitCommand);
		setframe.setCommandListener(this);
    }
    public void startApp(){
        aDisplay = Display.getDisplay(this);
        aDisplay.setCurrent(setframe);
	}
	public void pauseApp(){
	
	}
	public void destroyApp(boolean unconditional){
		
	}
	public void commandAction(Command c,Displayable s){
		if (c == exitCommand){
            destroyApp(false);
            notifyDestroyed();
        }else if (c == okCommand){
        	if (setframe.getSelectedIndex() == 0){	
        		// A null photo leaves every PhotoSet field empty.
        		PhotoSet set = new PhotoSet(aDisplay,setframe,null);
				aDisplay.setCurrent(set);
        	}else if (setframe.getSelectedIndex() == 1){
        		OpenPhoto openPhoto = new OpenPhoto(aDisplay,setframe,"根据名称查找","列出全部记录","打开记录");
        		aDisplay.setCurrent(openPhoto.setframe);  
        	}
        }else{
        	aDisplay.setCurrent(setframe);
        }
	}
}
