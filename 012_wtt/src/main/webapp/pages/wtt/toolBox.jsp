<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>ToolBoxAction: success</title></head>
<body><h1>ToolBoxAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
