/*
 * Lists the name of every saved record, in the name order getAllPhotos returns, and on OK reloads
 * the selected record and shows it as a chart. The chart's edit screen is a PhotoSet prefilled
 * with that record, and source, the main menu, is where save, delete and return lead.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

class PhotoList extends List implements CommandListener{

	private Display aDisplay;
	private Displayable parent;
	private Command okCommand;
	private Command backCommand;
	private Form aForm;
	private String aString;
	private PhotoOperation po;
	private Vector vectorPhoto;
	private Enumeration enumerationVector;
	private Photo photo;
	private Displayable source;
	private Alert alert;

	public PhotoList(Display aDisplay,Displayable parent,Displayable source){
		super("记录列表",List.IMPLICIT); 
		this.aDisplay = aDisplay;
		this.parent = parent;
		this.source = source;
		okCommand = new Command("确定",Command.OK,1);
		backCommand = new Command("返回",Command.BACK,1);
		// The list is filled once, when the screen is built, so records saved later appear only in
		// a new PhotoList.
		initialize();
		addCommand(backCommand);
		addCommand(okCommand);
		setCommandListener(this);
	}
	
	public void initialize(){
		po = new PhotoOperation();	
		vectorPhoto = po.getAllPhotos();
		enumerationVector = vectorPhoto.elements();
		// The records are already copied into the Vector, so the store can be closed before the
		// names are appended.
		po.closeRS();
		while(enumerationVector.hasMoreElements()){
			photo = (Photo)(enumerationVector.nextElement());
			append(photo.getName(),null);
		}
	}

	public void commandAction(Command c,Displayable s) {
		if (c == backCommand){
			aDisplay.setCurrent(parent);
		}
		else if (c == okCommand && getSelectedIndex() != -1){
			// With no records nothing is selected, and OK does nothing.
			// The list text is the record name, and the record is fetched again by that name.
			photo = new PhotoOperation().getPhoto(getString(this.getSelectedIndex()));
			// A 100 ms empty alert is shown briefly before the canvas takes over.
			alert = new Alert("","",null,AlertType.INFO);
	        alert.setTimeout(100);
	        NewCanvas canvas = new NewCanvas(aDisplay,new PhotoSet(aDisplay,source,photo),photo,source);
			aDisplay.setCurrent(alert,canvas);
		}
	}
}
