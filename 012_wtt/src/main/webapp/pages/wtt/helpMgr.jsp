<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>HelpMgrAction: success</title></head>
<body><h1>HelpMgrAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
