/*
 * Draws a chart from the photo's name/value pairs, a pie for type 1 and bars otherwise, and
 * handles the save, delete, edit and menu commands. Saving adds a record when none has the photo's
 * name and overwrites it otherwise. Save and delete each open and close their own PhotoOperation,
 * then show a two-second alert followed by source. parent is the edit form to go back to.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class NewCanvas extends Canvas implements CommandListener{
	
		private Display aDisplay;
		private Displayable parent;
		private Displayable source;
		private Photo photo;
		private String[] data;
		private String[] names;
		private int[] values;
		private Color[] color;
		private int paranum;
		private int total=0;
		private Command modifyCommand = new Command("修改",Command.BACK,1);
        private Command okCommand = new Command("保存",Command.OK,2);
        private Command menuCommand = new Command("返回主界面",Command.ITEM,3);
        private Command deleteCommand = new Command("删除",Command.ITEM,4);
        private PhotoOperation po;
        private Alert alert;

	public NewCanvas(Display aDisplay,Displayable parent,Photo photo,Displayable source){
		this.aDisplay = aDisplay;
		this.parent = parent;
		this.source = source;
		this.photo = photo;
		data = this.photo.getParas();
		// paras holds names at even and numbers at odd positions, so [A, 30, B, 60] gives names
		// [A, B], values [30, 60] and total 90.
		paranum = data.length/2;
		names = new String[paranum];
		values = new int[paranum];
		for (int i=1;i<=paranum;i++){
			names[i-1] = data[2*i-2];
			values[i-1] = Integer.parseInt(data[2*i-1]);
			total = values[i-1] + total;
		}
		// There are six colours, one per pair; PhotoSet offers at most six pairs, so i stays
		// within color.
		color = new Color[6];
		color[0] = new Color(255,0,0);
		color[1] = new Color(0,255,0);
		color[2] = new Color(0,0,255);
		color[3] = new Color(125,125,0);
		color[4] = new Color(125,0,125);
		color[5] = new Color(0,125,125);	
        addCommand(modifyCommand);
        addCommand(okCommand);
        addCommand(menuCommand);
        addCommand(deleteCommand);
        setCommandListener(this);
	}

    public void commandAction(Command c,Displayable s){
		if(c == okCommand){
			po = new PhotoOperation();
			if(po.getRecordIDByName(photo.getName()) == -1){
				po.addPhoto(photo.getName(),photo.getType(),photo.getParas());
				alert = new Alert("提示 :","记录保存成功",null,AlertType.INFO);
			    alert.setTimeout(2000);
			}else{
				po.modifyPhoto(photo.getName(),photo.getType(),photo.getParas());
				alert = new Alert("提示 :","记录修改成功",null,AlertType.INFO);
			    alert.setTimeout(2000);
			}
			po.closeRS();
			aDisplay.setCurrent(alert,source);	
		}
		else if (c == modifyCommand){
			aDisplay.setCurrent(parent);
		}
		else if (c == menuCommand){
			aDisplay.setCurrent(source);
		}
		else if (c == deleteCommand){
			po = new PhotoOperation();
			if(po.getRecordIDByName(photo.getName()) == -1){
				alert = new Alert("提示","记录尚未保存，无需删除",null,AlertType.INFO);
		        alert.setTimeout(2000);
			}else{
				po.deletePhoto(photo.getName());
				alert = new Alert("提示","记录已删除",null,AlertType.INFO);
		        alert.setTimeout(2000);
			}
			po.closeRS();
			aDisplay.setCurrent(alert,source);
		}	
	}
    public void paint(Graphics g){
    	if (photo.getType() == 1){
    		int r = 0;
    		// Moves the origin to (width/2, height/4), so the pie fills a box half the canvas wide
    		// and high on the right.
    		g.translate(getWidth()/2,getHeight()/4);
    		for(int i=0;i<paranum;i++){
    			g.setColor(color[i].getRed(),color[i].getGreen(),color[i].getBlue());
    			// Each slice spans values[i]*360/total degrees with integer division; if every
    			// value is 0, total is 0 and this throws ArithmeticException.
    			g.fillArc(0,0,getWidth()/2-1,getHeight()/2-1,r,values[i]*360/total);
    			r = r + values[i]*360/total;
    		}
    		g.setColor(255,0,0);
    		// Truncation can leave the slices short of a circle: for values 10, 20, 40 (total 70)
    		// they span 51, 102 and 205, r is 358, and this paints a red arc of -2 degrees,
    		// closing the gap clockwise from 0.
    		g.fillArc(0,0,getWidth()/2-1,getHeight()/2-1,0,r-360);
    		// Moves the origin to (width/8, height/8); each legend row then steps down height/8
    		// and draws a colour swatch and the first two characters of its name.
    		g.translate(-3*getWidth()/8,-getHeight()/8);
    		for(int i=0;i<paranum;i++){
    			g.translate(0,getHeight()/8);
    			g.setColor(color[i].getRed(),color[i].getGreen(),color[i].getBlue());  
    			g.fillRect(0,0,getWidth()/16,getHeight()/16);
    			g.drawRect(0,0,getWidth()/16,getHeight()/16);
    			g.drawString(names[i].substring(0,min(2,names[i].length())), getWidth()/4, 0, Graphics.TOP | Graphics.HCENTER);
    		}
    	}
    	else{
    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    		// Columns are spaced width/(paranum+1) apart; the top row holds swatches no larger
    		// than gap/2 or height/10, with two-character labels.
    		int gap = getWidth()/(paranum+1);
    		int w = getHeight()/10;
    		g.translate(0,2);
    		for(int i=0;i<paranum;i++){
				g.translate(gap,0);
	    		g.setColor(color[i].getRed(),color[i].getGreen(),color[i].getBlue());  
	   			g.fillRect(0,0,min(gap/2,w),min(gap/2,w));
	   			g.drawString(names[i].substring(0,min(2,names[i].length())), gap/2+1, 0, Graphics.TOP | Graphics.LEFT);
    		}
    		g.translate(-gap*paranum,-2);
    		for(int i=0;i<paranum;i++){
    			g.translate(gap,0);
    			g.setColor(color[i].getRed(),color[i].getGreen(),color[i].getBlue()); 
    			// Bars stand on the bottom edge with height height*4*value/total/5, so together
    			// they add up to about four fifths of the height; for height 200, value 30 and
    			// total 90 a bar is 53 pixels.
    			g.fillRect(0,getHeight()-getHeight()*4*values[i]/total/5,gap/2,getHeight()*4*values[i]/total/5-1);
    		}
    	}
	}
	public int min(int a,int b){
		if(a>b){
			return b;
		}
		else return a;
	}
}
