/*
 * Form that asks for a record name and, on OK, shows the matching record as a chart, or an alert
 * that nothing matched. The name must be non-empty, and the store opened for the lookup is closed
 * on both paths.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class SearchPhoto extends Form implements CommandListener{
		private Display aDisplay;
		private Displayable parent;
		private Displayable source;
		private Command okCommand = new Command("确定",Command.OK,1);
		private Command backCommand = new Command("返回",Command.BACK,1);
	    private TextField aTextField;
	    private PhotoOperation po;
	    private Alert alert;

	public SearchPhoto(Display aDisplay,Displayable parent,Displayable source){
		super("按文件名查找记录");
		this.aDisplay = aDisplay;
		this.parent = parent;
		this.source = source;
	    aTextField = new TextField("记录名","",8,TextField.ANY);
	    append(aTextField);
	    addCommand(backCommand);
	    addCommand(okCommand);
	    setCommandListener(this);
	}

	public void commandAction(Command c,Displayable s){
		if (c == backCommand){
			aDisplay.setCurrent(parent);
		}
		else if (c == okCommand){
			if((aTextField.getString() != null) && (!aTextField.getString().equals(""))){
				po = new PhotoOperation();
				// The id lookup only tests whether the record exists; the record itself is read
				// afterwards by getPhoto.
				if(po.getRecordIDByName(aTextField.getString()) == -1){
					alert = new Alert("提示","没有匹配记录",null,AlertType.INFO);
				    alert.setTimeout(2000);
				    po.closeRS();
				    // After the alert the search form comes back, so another name can be tried.
				    aDisplay.setCurrent(alert,this);
				}else{
				    Photo photo = po.getPhoto(aTextField.getString());	      
			        alert = new Alert("","",null,AlertType.INFO);
		            alert.setTimeout(100);
		            po.closeRS();
		            // The prefilled PhotoSet is the canvas's edit screen; source, the main menu,
		            // is where save, delete and return lead.
		            NewCanvas canvas = new NewCanvas(aDisplay,new PhotoSet(aDisplay,source,photo),photo,source);
			        aDisplay.setCurrent(alert,canvas);
				}
			}
		}
		else{
			aDisplay.setCurrent(this);
		}
	}
}
