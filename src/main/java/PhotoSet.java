/*
 * Form for entering or editing a chart: a name of up to 8 characters, a pie/bar choice, and six
 * pairs of variable-name and number fields. On OK it keeps only the pairs with both fields filled,
 * in order, and opens a NewCanvas for the resulting Photo. That canvas gets this form as its edit
 * screen and parent as the screen to return to. A given photo prefills the fields.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class PhotoSet extends Form implements CommandListener{ 
	private Display aDisplay;
	private Displayable parent;
	private TextField aTextField;
	private ChoiceGroup CG;
	private String[] sarray;
	private String[] target;
	private boolean effect = false;//检测用户所输入的数据是否为空
	/**
	 * Even indices hold names and odd ones numbers, matching the Photo parameter layout.
	 */
	public TextField[] tfarray = new TextField[12];
	private Command backCommand = new Command("返回",Command.BACK,1);
	private Command okCommand = new Command("确定",Command.OK,2);
	private Photo photo;
	private Alert alert;

	public PhotoSet(Display aDisplay,Displayable parent,Photo photo){ 
		super("数据录入");
		this.aDisplay = aDisplay;
		this.parent = parent;
		this.photo = photo;
		aTextField = new TextField("统计图名称","",8,TextField.ANY);
		CG = new ChoiceGroup("选择要绘制的统计图",ChoiceGroup.EXCLUSIVE);
		CG.append("圆饼图",null);
		CG.append("柱状图",null);
		for(int i = 1;i<7;i++){
			tfarray[2*i-2] = new TextField("变量名","",8,TextField.ANY);
			tfarray[2*i-1] = new TextField("数值","",4,TextField.NUMERIC);
		}
		if(this.photo != null){
			for(int i=0;i<this.photo.getParas().length;i++){
			tfarray[i].setString(this.photo.getParas()[i]);
		    }
		    aTextField.setString(this.photo.getName());	
		    // Types are 1-based: 1 selects the pie entry, 2 the bar entry.
		    CG.setSelectedIndex(this.photo.getType()-1,true);
		}
		append(aTextField);
		append(CG);
		for(int i=0;i<tfarray.length;i++){
			append(tfarray[i]);
		}
		addCommand(backCommand);
		addCommand(okCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c,Displayable s){
		if (c == backCommand){
			aDisplay.setCurrent(parent);
		}
		else if (c == okCommand){
			effect = false;
			// effect becomes true if at least one pair has both fields non-empty; otherwise, or
			// with an empty chart name, OK does nothing.
			for(int i=0;i<tfarray.length-1;i+=2){
				if((!tfarray[i].getString().equals(""))&&(tfarray[i].getString() != null)&&(!tfarray[i+1].getString().equals(""))&&(tfarray[i+1].getString() != null)){
					effect = true;
				}
			}
			if(effect == true){
				if((aTextField.getString() != null) && (!aTextField.getString().equals(""))){
					sarray = new String[tfarray.length];
					int m = 0;
					for(int i=0;i<tfarray.length-1;i+=2){
						String a1 = tfarray[i].getString();
						String a2 = tfarray[i+1].getString();
						if((a1 != null) && (!a1.equals("")) && (a2 != null) && (! a2.equals(""))){
							sarray[m] = a1;
							sarray[m+1] = a2;
							m += 2;
						}
					}
					// Trims the compacted pairs, so (A,3), (blank,5), (B,2) gives [A, 3, B, 2].
					target = new String[m];
					System.arraycopy(sarray,0,target,0,m);
					alert = new Alert("","",null,AlertType.INFO);
				    alert.setTimeout(100);
			        // Selected index 0 or 1 becomes type 1 or 2.
			        NewCanvas canvas = new NewCanvas(aDisplay,this,new Photo(aTextField.getString(),CG.getSelectedIndex()+1,target),parent);
					aDisplay.setCurrent(alert,canvas);
				}
			}
		}
		else aDisplay.setCurrent(this);
}
}
